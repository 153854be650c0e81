package d.c.b.a.a.z;

/** Stand-in for the ads SDK's ad-metadata callback (an ad service, not rebuilt). */
public abstract class a {
    public abstract void a();
}

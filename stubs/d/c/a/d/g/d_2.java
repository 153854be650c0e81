package d.c.a.d.g;

/** Stand-in for an ads SDK marker interface (an ad service, not rebuilt). */
public interface d_2 {
}

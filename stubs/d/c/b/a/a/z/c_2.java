package d.c.b.a.a.z;

/** Stand-in for an ads SDK listener type (an ad service, not rebuilt): a marker. */
public interface c_2 {
}

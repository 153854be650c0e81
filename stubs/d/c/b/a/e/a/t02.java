package d.c.b.a.e.a;

/** Stand-in for an ads SDK value type (an ad service, not rebuilt): carries nothing. */
public class t02 {
}

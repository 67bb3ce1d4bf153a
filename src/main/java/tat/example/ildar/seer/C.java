package tat.example.ildar.seer;

/** Only the marker interface that I implements. */
public final class C {
    public interface a {
    }
}

/*
 * Holder with one boolean flag and an empty method n.
 */
package tat.example.ildar.seer;

/** Only what D and F call (kind 0). */
public final class G {
    public boolean G_2;

    public void n() {
    }
}

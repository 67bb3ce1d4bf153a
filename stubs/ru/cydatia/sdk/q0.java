// Stand-in for an unidentified ru.cydatia.sdk internal (R8 name q0): only its field l is read, by n0.
package ru.cydatia.sdk;

public final class q0 {
    public Object l;
}

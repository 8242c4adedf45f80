package com.ixrenix.flutterto8totoast;

public final class R {
    private R() {}
}

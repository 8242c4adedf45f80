package com.lorvelia.tbloginandshareplugin;

public final class R {
    private R() {
    }
}

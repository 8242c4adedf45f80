package com.lorvelia.t_log;

public final class R {
    private R() {
    }
}

package com.lorvelia.t_godeye;

public final class R {
    private R() {
    }
}

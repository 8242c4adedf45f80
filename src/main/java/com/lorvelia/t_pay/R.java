package com.lorvelia.t_pay;

public final class R {
    private R() {
    }
}

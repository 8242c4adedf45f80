package com.lorvelia.wireless.designroot.view;

public interface StatueChangeListener {
    void onStatueChange(boolean t);
}

/*
 * Declares a single method through which implementers supply a Bundle.
 */
package com.lorvelia.tianeye.arch;

import android.os.Bundle;

public interface ILifeCycle {
    Bundle onLifeBundle();
}

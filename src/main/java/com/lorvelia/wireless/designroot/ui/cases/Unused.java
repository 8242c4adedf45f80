/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvelia.wireless.designroot.ui.cases;

class Unused {
}

/*
 * Package-private class with no fields and no methods, so it carries no state or behavior of its
 * own.
 */
package com.lorvelia.wireless.designroot.wxapi;

class EmptyHolder {
}

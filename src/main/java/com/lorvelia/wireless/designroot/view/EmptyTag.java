package com.lorvelia.wireless.designroot.view;

/**
 * Package-private class declared with no members.
 */
class EmptyTag {
}

/*
 * A set that copies its array on every write. add and remove are synchronized and swap in a fresh
 * array through the volatile field, so getSnapshot and getSize read a whole array without locking.
 * Membership uses equals on the argument, so a null argument throws in indexOf.
 */
package com.taobao.patch;

/**
 * 读多写少的Set.
 */
public class ReadWriteSet<E> {

	private static final Object[] EMPTY_ARRAY = new Object[0];
	private transient volatile Object[] elements = EMPTY_ARRAY;

	public synchronized boolean add(E e) {

		boolean added = false;
		if (this.indexOf(e) < 0) {
			Object[] newElements = new Object[elements.length + 1];
			System.arraycopy(elements, 0, newElements, 0, elements.length);
			newElements[elements.length] = e;
			elements = newElements;
			added = true;
		}
		return added;
	}

	public synchronized boolean remove(E e) {
		boolean removed = false;
		int index = this.indexOf(e);
		if (index != -1) {
			Object[] newElements = new Object[elements.length - 1];
			System.arraycopy(elements, 0, newElements, 0, index);
			// This copies the elements after the removed slot one place left, so removing index 1
			// from [a,b,c] gives [a,c].
			System.arraycopy(elements, index + 1, newElements, index, elements.length - index - 1);
			elements = newElements;
			removed = true;
		}
		return removed;
	}

	private int indexOf(Object o) {
		int index = -1;
		for (int i = 0; i < elements.length; i++) {
			if (o.equals(elements[i])) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * This returns the live array rather than a copy. Writers never change an array in place, so
	 * callers must not change it either.
	 */
	public Object[] getSnapshot() {
		return elements;
	}

	public int getSize() {
		return elements.length;
	}

	public synchronized void clear() {
		elements = EMPTY_ARRAY;
	}

}

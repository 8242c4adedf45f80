package com.lorvelia.wireless.designroot.comm.page;

/**
 * 分页加载: 即 comm.paging.PageLoader
 */
public interface PageLoader<T> extends com.lorvelia.wireless.designroot.comm.paging.PageLoader<T> {
}

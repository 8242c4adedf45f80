/*
 * Runs paged loading for a list view and handles responses to its own requests. loadFirstPage and
 * loadNextPage call the PageLoader with a callback that forwards to this object unless a later
 * loadFirstPage has superseded the request. onResponse merges data into
 * items, updates hasMoreData, calls the subclass refresh and then forwards to the outer listener.
 * onFinalizeResponse clears the loading flag, so a PageLoader must call it after each request or
 * no further page will load. Subclasses bind an adapter and create the scroll listener that calls
 * loadNextPage.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingBase<T> implements TResponseListener<List<T>>{
    /**
     * Stays 0 until loadFirstPage sets it to 1.
     */
    private int page = 0;
    private boolean loading = false;
    private TResponseListener listener;
    private   PageLoader loader;
    private DefaultPageLoader fallbackLoader;
    /**
     * Public so scroll listeners can compute their trigger positions; it should match the rows
     * each request returns.
     */
    public  int pageSize=30;
    /**
     * True means all rows are loaded, and loadNextPage then does nothing.
     */
    private boolean hasMoreData;
    private List<T> items;
    /**
     * When set, each response forces hasMoreData back to false, which keeps paging allowed.
     */
    private boolean noMore;
    /**
     * Bumped by loadFirstPage, so a page asked for before it is dropped when it comes back.
     */
    private int generation;
    public abstract void refresh();
    public abstract void bindAdapter(Object adapter);




    public PagingBase(TResponseListener listener, PageLoader loader) {
        this.listener=listener;
        this.loader=loader;
        this.items=new ArrayList<>();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }


    /**
     * Resets only the page number; items are cleared when the page 1 response arrives.
     */
    public void loadFirstPage(){
        page=1;
        generation++;
        if(loader!=null){
            loading=true;
            loader.loadNext(page,current());
        }
        if (fallbackLoader!=null){
            loading=true;
            fallbackLoader.loadFirstPage(this);
        }
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Each loader present bumps page and requests it; loading blocks new calls until
     * onFinalizeResponse runs.
     */
    protected  void loadNextPage(){
        if(!hasMoreData&&!loading){
            if (loader!=null){
                loading=true;
                page++;
                loader.loadNext(page,current());
            }
            if(fallbackLoader!=null){
                loading=true;
                page++;
                fallbackLoader.loadNext(page,this);
            }


        }
    }

    public int getPage(){
        return page;
    }

    private TResponseListener<List<T>> current(){
        final int asked=generation;
        return new TResponseListener<List<T>>() {
            @Override
            public void onResponse(TBaseResult<List<T>> response) {
                if(asked==generation){
                    PagingBase.this.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                if(asked==generation){
                    PagingBase.this.onErrorResponse(error);
                }
            }

            @Override
            public void onFinalizeResponse() {
                if(asked==generation){
                    PagingBase.this.onFinalizeResponse();
                }
            }
        };
    }

    @Override
    public void onResponse(TBaseResult<List<T>> response) {
        // Page 1 replaces the items, while later pages append and ignore cached responses.
        if(page==1){
            items.clear();
            if(response.getData()!=null&&!response.getData().isEmpty()){
                items.addAll(response.getData());
            }

        }else {
            if(!response.isCache()&&response.getData()!=null&&!response.getData().isEmpty()){
                items.addAll(response.getData());
            }
        }
        // For example, allRow 60 with 60 items gives true, which stops loadNextPage.
        if(items.size()>=response.getAllRow()){
            hasMoreData = true;
        }else {
            hasMoreData = false;
        }
        if(noMore){
            hasMoreData = false;
        }
        // The adapter is redrawn before the outer listener sees the response.
        refresh();
        if(listener!=null){
            listener.onResponse(response);
        }

    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if(listener!=null){
            listener.onErrorResponse(error);
        }
        // Page 1 with items already shown keeps its number; otherwise the page steps back, e.g. 3
        // to 2, so the next call asks for 3 again.
        if(items.size()>0&&page==1){

        }else{
            page--;
        }
    }

    public abstract <K> K createScrollListener();




    @Override
    public void onFinalizeResponse() {
        // This is the only place loading is cleared, on success and on error alike.
        loading=false;
        if(listener!=null){
            listener.onFinalizeResponse();
        }
    }
}

/*
 * Declares a RecyclerView adapter for collected articles whose getItemCount is 0, so RecyclerView
 * never calls its create or bind methods and the list stays empty.
 */
package com.dorletro.sbanoffice.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 资讯收藏adapter
 */
public class MyArticleCollectionAdapter extends RecyclerView.Adapter<MyArticleCollectionAdapter.ArticleViewHolder> {

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder articleViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holds no view references; it only passes the row view to the base holder.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder{

        public ArticleViewHolder(View itemView) {
            super(itemView);

        }
    }
}

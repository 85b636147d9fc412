package com.dorletro.sbanoffice.pulltorefreshlistview;

/**
 * An UI Interface which indicates the HeaderView or FooterView.
 *
 */
public interface ILoadingLayout
{
    /**
     * The Enum State.
     */
    public enum State
    {

        /** When the UI is in a non-interaction state. */
        NONE,

        /** When the UI is reset. */
        RESET,

        /** When the UI is pulling to refresh. */
        PULL_TO_REFRESH,

        /** When the UI is released to refresh. */
        RELEASE_TO_REFRESH,

        /** When the UI is in refreshing state. */
        REFRESHING,

        /**
         * When the UI is in loading state.
         * 
         * @deprecated use REFRESHING
         */
        @Deprecated
        LOADING,

        /**
         * Not deprecated and has no doc here, so any switch over State needs its own case for it.
         */
        NO_MORE_DATA,
    }

    /**
     * Reads the state that setState below changes.
     */
    State getState();

    /**
     * Set current state for the View.
     * 
     * @param state
     *            - State
     */
    public void setState(State state);

    /**
     * Get the content size of Loading Layout.
     */
    public int getContentSize();

    /**
     * On Pull Event.
     * 
     * @param scaleOfLayout
     *            - Current Pull progress
     */
    public void onPull(float scaleOfLayout);
}

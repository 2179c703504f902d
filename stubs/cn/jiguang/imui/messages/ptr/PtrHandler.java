/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): refresh callback of PullToRefreshLayout. */
package cn.jiguang.imui.messages.ptr;

public interface PtrHandler {

    /** The user pulled far enough; call layout.refreshComplete() when loading is done. */
    void onRefreshBegin(PullToRefreshLayout layout);
}

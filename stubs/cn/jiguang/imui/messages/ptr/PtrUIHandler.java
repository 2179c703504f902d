/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): a view that follows the refresh state of PullToRefreshLayout (its header). */
package cn.jiguang.imui.messages.ptr;

public interface PtrUIHandler {

    void onUIRefreshBegin(PullToRefreshLayout layout);

    void onUIRefreshComplete(PullToRefreshLayout layout);
}

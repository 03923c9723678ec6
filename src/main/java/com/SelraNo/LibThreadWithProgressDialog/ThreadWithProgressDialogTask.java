/*
 * Declares three boolean-returning methods an implementing task must supply, with TaskMain holding
 * the work.
 */
package com.SelraNo.LibThreadWithProgressDialog;

public interface ThreadWithProgressDialogTask{
    public boolean OnTaskDone();
	/**
	 * 主程序，将要做的事情加到这里
	 */
    public boolean TaskMain();

    public boolean OnTaskDismissed();
}

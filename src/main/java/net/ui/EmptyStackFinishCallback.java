/*
 * Ends the explorer screen on request: it keeps the fragment it was built with and calls that
 * fragment's finish from onFinish.
 */
package net.ui;

import explorer.screen.main.ExplorerFragment;

/**
 * Finishes the explorer when its stack holds no folder to show.
 */
public class EmptyStackFinishCallback implements FinishCallback
{
    final ExplorerFragment fragment;
	
    public EmptyStackFinishCallback(ExplorerFragment frag)
	{
        fragment = frag;
	}
    
	@Override
	public void onFinish()
	{
        fragment.finish();
	}
}

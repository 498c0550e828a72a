package net.ui;

import explorer.screen.main.ExplorerFragment;

/**
 * Finishes fragment when the callback fires.
 */
public class FinishCallbackFirst implements FinishCallback
{
    final ExplorerFragment fragment;
	
    public FinishCallbackFirst(ExplorerFragment frag)
	{
        fragment = frag;
	}
    
	@Override
	public void onFinish()
	{
        fragment.finish();
	}
}

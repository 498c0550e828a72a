package net.ui;

import explorer.screen.main.ExplorerFragment;

/**
 * Finishes fragment when the callback fires.
 */
public class FinishCallbackSecond implements FinishCallback
{
    final ExplorerFragment fragment;
	
    public FinishCallbackSecond(ExplorerFragment frag)
	{
        fragment = frag;
	}
    
	@Override
	public void onFinish()
	{
        fragment.finish();
	}
}

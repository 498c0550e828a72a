package net.ui;

import explorer.screen.main.ExplorerFragment;

/**
 * Finishes fragment when the callback fires.
 */
public class FinishCallbackThird implements FinishCallback
{
    final ExplorerFragment fragment;
	
    public FinishCallbackThird(ExplorerFragment frag)
	{
        fragment = frag;
	}
    
	@Override
	public void onFinish()
	{
        fragment.finish();
	}
}

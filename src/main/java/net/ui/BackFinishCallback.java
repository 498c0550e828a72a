/*
 * Adapts FinishCallback to an explorer fragment: onFinish only calls the fragment's finish.
 */
package net.ui;

import explorer.screen.main.ExplorerFragment;

/**
 * Finishes the explorer when Back is pressed in its first folder.
 */
public class BackFinishCallback implements FinishCallback
{
    final ExplorerFragment fragment;
	
    public BackFinishCallback(ExplorerFragment frag)
	{
        fragment = frag;
	}
    
	@Override
	public void onFinish()
	{
        fragment.finish();
	}
}

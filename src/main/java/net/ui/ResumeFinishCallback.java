package net.ui;

import explorer.screen.main.ExplorerFragment;

/**
 * Finishes the explorer once it resumes after a finish on resume was asked for.
 */
public class ResumeFinishCallback implements FinishCallback
{
    final ExplorerFragment fragment;
	
    public ResumeFinishCallback(ExplorerFragment frag)
	{
        fragment = frag;
	}
    
	@Override
	public void onFinish()
	{
        fragment.finish();
	}
}

package com.jallario.gh.fragment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Drives a preview radio list: records the checked row and shows or hides the view that depends on
 * that setting group.
 */
class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final PreviewSingleChoiceAdapter adapter;
	
	RadioCheckListener(PreviewSingleChoiceAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button acts; the unchecked event from the previous button is
		// ignored, so each change is handled once.
		if(isChecked){
			// The button's tag must be a decimal integer string, its row index.
			adapter.selectedIndex = Integer.parseInt(buttonView.getTag().toString());
			// The radio's grandparent identifies which setting group was changed. Index 0 hides
			// the dependent view, any other index shows it.
			if(buttonView.getParent().getParent()==adapter.fragment.lowCount){
				if(adapter.selectedIndex==0){
					adapter.fragment.analyseListener.setVisibility(View.GONE);
				}else{
					adapter.fragment.analyseListener.setVisibility(View.VISIBLE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.lastRecord){
				if(adapter.selectedIndex==0){
					adapter.fragment.sessionCount.setVisibility(View.GONE);
				}else{
					adapter.fragment.sessionCount.setVisibility(View.VISIBLE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.monitorButton){
				if(adapter.selectedIndex==0){
					adapter.fragment.guardListener.setVisibility(View.GONE);
				}else{
					adapter.fragment.guardListener.setVisibility(View.VISIBLE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.tickCount){
				// In this group and the next, only indexes 2 and 3 show the dependent view.
				if(adapter.selectedIndex==2 || adapter.selectedIndex==3){
					adapter.fragment.dataCalculator.setVisibility(View.VISIBLE);
				}else{
					adapter.fragment.dataCalculator.setVisibility(View.GONE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.guardButton){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.switchAccountLayout){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.averageValue){
				if(adapter.selectedIndex==2 || adapter.selectedIndex==3){
					adapter.fragment.pendingList.setVisibility(View.VISIBLE);
				}else{
					adapter.fragment.pendingList.setVisibility(View.GONE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.analyseText){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.analyseLayout){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.peakCount){
				if(adapter.selectedIndex!=0){
					adapter.fragment.historyList.setVisibility(View.VISIBLE);
				}else{
					adapter.fragment.historyList.setVisibility(View.GONE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.fragmentListener){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.shareListener){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.sampleCount){
				if(adapter.selectedIndex==0){
					adapter.fragment.highPressureText.setVisibility(View.GONE);
				}else{
					adapter.fragment.highPressureText.setVisibility(View.VISIBLE);
				}
			}
			// Re-binds all rows so only the row at selectedIndex shows as checked.
			adapter.notifyDataSetChanged();
		}
	}
}

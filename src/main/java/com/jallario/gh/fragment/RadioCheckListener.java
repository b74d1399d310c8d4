/*
 * Stores a single-choice grid's selection in its adapter and shows or hides the form field that
 * depends on it. The checked button's tag holds its index. The grid is recognised by comparing the
 * button's grandparent view with each of the fragment's grids, and after any check the adapter is
 * told to redraw.
 */
package com.jallario.gh.fragment;

import android.view.View;
import android.widget.CompoundButton;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final PreviewSingleChoiceAdapter adapter;
	
	RadioCheckListener(PreviewSingleChoiceAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored; only the newly checked button updates the selection.
		if(isChecked){
			// The tag's string form is parsed as a decimal int, so a tag of 2 selects index 2.
			adapter.selectedIndex = Integer.parseInt(buttonView.getTag().toString());
			// For this grid and the pregnentGrid, pregnentWeekGrid and mensesGrid branches, index
			// 0 hides the detail view and any other index shows it.
			if(buttonView.getParent().getParent()==adapter.fragment.medTakeGrid){
				if(adapter.selectedIndex==0){
					adapter.fragment.medTakeOtherEdit.setVisibility(View.GONE);
				}else{
					adapter.fragment.medTakeOtherEdit.setVisibility(View.VISIBLE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.pregnentGrid){
				if(adapter.selectedIndex==0){
					adapter.fragment.pregnentDetail.setVisibility(View.GONE);
				}else{
					adapter.fragment.pregnentDetail.setVisibility(View.VISIBLE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.pregnentWeekGrid){
				if(adapter.selectedIndex==0){
					adapter.fragment.pregnentingDetail.setVisibility(View.GONE);
				}else{
					adapter.fragment.pregnentingDetail.setVisibility(View.VISIBLE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.smokeGrid){
				// Here and in the drinkGrid branch the detail view shows only for index 2 or 3;
				// any other index hides it.
				if(adapter.selectedIndex==2 || adapter.selectedIndex==3){
					adapter.fragment.smokeDetail.setVisibility(View.VISIBLE);
				}else{
					adapter.fragment.smokeDetail.setVisibility(View.GONE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.smokeTypeGrid){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.smokeNumGrid){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.drinkGrid){
				if(adapter.selectedIndex==2 || adapter.selectedIndex==3){
					adapter.fragment.drinkDetail.setVisibility(View.VISIBLE);
				}else{
					adapter.fragment.drinkDetail.setVisibility(View.GONE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.drinkTypeGrid){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.drinkNumGrid){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.sportGrid){
				if(adapter.selectedIndex!=0){
					adapter.fragment.sportDetail.setVisibility(View.VISIBLE);
				}else{
					adapter.fragment.sportDetail.setVisibility(View.GONE);
				}
			}else if(buttonView.getParent().getParent()==adapter.fragment.sportTypeGrid){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.sportNumGrid){
				// no dependent view
			}else if(buttonView.getParent().getParent()==adapter.fragment.mensesGrid){
				if(adapter.selectedIndex==0){
					adapter.fragment.mensesDetail.setVisibility(View.GONE);
				}else{
					adapter.fragment.mensesDetail.setVisibility(View.VISIBLE);
				}
			}
			// Redrawing lets every row of the adapter pick up the new selectedIndex.
			adapter.notifyDataSetChanged();
		}
	}
}

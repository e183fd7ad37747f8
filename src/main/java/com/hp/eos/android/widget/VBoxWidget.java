/*
 * Lays out visible child widgets in a vertical stack inside the box's padding and returns the
 * box's own frame, grown to fit. measureRect picks one of two near-identical passes by layout
 * type. Each pass sums fixed heights and margins apart from percentage and unset ones, turns the
 * leftover height into a reference size, then measures children in order, stacking them by
 * measured height and bottom margin and setting each child's frame. If the box's overflow is
 * visible and a fixed-height child measures taller, its model height is overwritten and the pass
 * runs once more.
 */
package com.hp.eos.android.widget;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.model.PNum;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.VBoxModel;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.sandbox.PageSandbox;

import java.util.ArrayList;
import java.util.List;

public class VBoxWidget extends ViewWidget<VBoxModel> {

	public VBoxWidget(VBoxModel model, PageSandbox pageSandbox) {
		super(model, pageSandbox);
	}

	@Override
	public ERect measureRect(ESize contentSize) {


		if(this.model.getLayout() == ViewModel.LayoutType.LayoutTypeAbsolute){
			return measureRectAbsoluteChildren(contentSize);
		}else{
			return measureRectDefault(contentSize);
		}
	}

	/**
	 * Absolute variant: a child with a set height is measured against the whole inner area with
	 * the extra flag true; only children with no height use the leftover reference size.
	 */
	public ERect measureRectAbsoluteChildren(ESize contentSize){
		final ERect totalRect = super.measureRect(contentSize);

		float fullWidth=contentSize.width;
		float fullHeight=contentSize.height;

		//this.contentRect的大小改为 window的大小吧 利于排列
		Float paddingTop = getModel().paddingTop.getValue(fullHeight, 0);
		Float paddingRight = getModel().paddingRight.getValue(fullWidth, 0);
		Float paddingBottom = getModel().paddingBottom.getValue(fullHeight, 0);
		Float paddingLeft = getModel().paddingLeft.getValue(fullWidth, 0);
		// Inner area inset by padding resolved against the given size; it is a field, so the
		// runnable and the code after it share it and may enlarge it.
		this.contentRect = new ERect(paddingLeft, paddingTop,
				totalRect.width - paddingLeft - paddingRight,
				totalRect.height - paddingTop - paddingBottom);

		// One-element arrays let the anonymous runnable write results that are read after it
		// returns.
		final boolean[] needMeasureAgain = {false};
		final float[] lastY = {0};
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				List<AbstractUIWidget> rwidgets = new ArrayList<AbstractUIWidget>();
				rwidgets.addAll(subitems);


				float totalFixedHeight = 0f;
				//对于百分比的高度他是基于剩余高度的和
				float totalDefultHeight = 0f;
				for (AbstractUIWidget widget :	rwidgets) {

					// Hidden children take no space and get no new frame.
					if(widget.getModel().isHidden()){
						continue;
					}

					PNum hnum = widget.getModel().height;
					PNum marginTop =  widget.getModel().marginTop;

					// An auto margin is written back into the child model as zero, so it stays
					// zero on later measures.
					if(marginTop.isNotNull() && marginTop.isAuto()){
						marginTop=widget.getModel().marginTop=PNum.ZERO;
					}

					if(marginTop.isNotNull()){
						if(marginTop.isFixedValue())
							totalFixedHeight += marginTop.value;
						else if(marginTop.isPercentage()){
							totalDefultHeight += marginTop.value;
						}
					}
					PNum marginBottom =  widget.getModel().marginBottom;
					if(marginBottom.isNotNull() && marginBottom.isAuto()){
						marginBottom=widget.getModel().marginBottom=PNum.ZERO;
					}
					if(marginBottom.isNotNull()){

						if(marginBottom.isFixedValue())
							totalFixedHeight += marginBottom.value;
						else if(marginBottom.isPercentage()){
							totalDefultHeight += marginBottom.value;
						}
					}

					// A child with no height counts as 100 percentage units, sharing leftover
					// space like a 100% child.
					if(hnum.isNotNull()){
						if(hnum.isPercentage()){
							totalDefultHeight+=hnum.value;
						}else{
							totalFixedHeight += hnum.value;
						}
					}else
					{
						totalDefultHeight+=100;
					}

				}
				// When the fixed parts alone exceed the inner area, the box and inner area grow to
				// fit them exactly, leaving no leftover.
				if(totalFixedHeight > contentRect.height){
					//重新改变一下window的大小
					float myH=paddingTop + totalFixedHeight + paddingBottom;
					totalRect.height = myH;
					contentRect.height =  totalFixedHeight;
				}
				float remainHeight = VBoxWidget.this.contentRect.height - totalFixedHeight;
				if(remainHeight < 0){
					remainHeight = 0;
				}
				ESize rSize = null;
				if(totalDefultHeight > 0){
					// Reference height is the leftover per 100 units. With inner height 300, a
					// fixed 100 child, an unset child (100 units) and a 50% child, the fixed total
					// is 100, the units total 150, the leftover 200, and the reference height 200
					// × 100 / 150 ≈ 133.3. With no units the reference height is 0.
					rSize = new ESize(VBoxWidget.this.contentRect.width, ((remainHeight * 100) /totalDefultHeight));
				}else{
					rSize = new ESize(VBoxWidget.this.contentRect.width, 0);
				}


				rwidgets = new ArrayList<AbstractUIWidget>();
				rwidgets.addAll(subitems);
				float rangeY = 0;
				for (AbstractUIWidget widget : rwidgets) {

					if(widget.getModel().isHidden()){
						continue;
					}

					ERect gerRect = new ERect();
					PNum hnum =  widget.getModel().height;

					gerRect.x = contentRect.x;
					gerRect.y = contentRect.y + rangeY;
					gerRect.width = contentRect.width;
					ERect measuredRect;
					//到时这里也许要再调整range y就的参数modify todo: 主要是处理又偏移量的html元素时的处理
					if(hnum.isNotNull()){
						measuredRect= widget.measureRect(VBoxWidget.this.contentRect.getSize(),true);
					}else{
						measuredRect = widget.measureRect(rSize,true);//这个也有问题 todo:
					}
					gerRect.width = measuredRect.width;
					gerRect.height = measuredRect.height;
					gerRect.offset(measuredRect.x,measuredRect.y);
					// The next top is the running offset plus the child's measured y offset, its
					// height, and its bottom margin resolved against the inner height.
					rangeY = rangeY+ measuredRect.y+measuredRect.height + widget.getModel().marginBottom.getValue(
							VBoxWidget.this.contentRect.height, 0);


					//检测是否溢出 fiexd的式溢出 auto 类型 就是常规的
					if((VBoxWidget.this.model.overflow == ViewModel.OverflowType.OverflowTypeVisible ) && (widget instanceof ViewWidget )){

						// Only fixed heights are corrected; percentage and unset heights are left
						// as they are.
						if(hnum.isNotNull()&&hnum.isNotPercentage()){
							if(hnum.value<measuredRect.height){
								widget.getModel().height=PNum.pnumWith(measuredRect.height,false);
								needMeasureAgain[0] = true;
							}
						}

					}
					widget.setCurrentRect(gerRect);
					// Bottom of the stack plus bottom padding, taken from the last visible child;
					// it stays 0 when every child is hidden.
					lastY[0] =VBoxWidget.this.contentRect.y + rangeY + paddingBottom;

				}
			}
		};
		runnable.run();


		// This second pass places siblings below the enlarged heights, and the height correction
		// below fits the box to it.
		if(needMeasureAgain[0]){
			runnable.run();
		}


		// Grows the frame to the stack's bottom. Otherwise, when the box's own height is fixed and
		// smaller than the frame, it snaps the frame to the stack's bottom: own height 200, a
		// frame grown to 250 by fixed parts, and a stack ending at 230 give 230.
		if(totalRect.height < lastY[0]) {
			totalRect.height = lastY[0];
		} else if (!VBoxWidget.this.model.height.isPercentage()&&VBoxWidget.this.model.height.value < totalRect.height  && totalRect.height!=lastY[0]){
			totalRect.height = lastY[0];
		}

		return totalRect;
	}

	/**
	 * Default variant: same steps, but every child is measured against the reference size whether
	 * or not it has a height.
	 */
	public ERect measureRectDefault(ESize contentSize){
		final ERect totalRect = super.measureRect(contentSize);

		float fullWidth=contentSize.width;
		float fullHeight=contentSize.height;

		//this.contentRect的大小改为 window的大小吧 利于排列
		Float paddingTop = getModel().paddingTop.getValue(fullHeight, 0);
		Float paddingRight = getModel().paddingRight.getValue(fullWidth, 0);
		Float paddingBottom = getModel().paddingBottom.getValue(fullHeight, 0);
		Float paddingLeft = getModel().paddingLeft.getValue(fullWidth, 0);
		this.contentRect = new ERect(paddingLeft, paddingTop,
				totalRect.width - paddingLeft - paddingRight,
				totalRect.height - paddingTop - paddingBottom);

		final boolean[] needMeasureAgain = {false};
		final float[] lastY = {0};
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				List<AbstractUIWidget> rwidgets = new ArrayList<AbstractUIWidget>();
				rwidgets.addAll(subitems);


				float totalFixedHeight = 0f;
				//对于百分比的高度他是基于剩余高度的和
				float totalDefultHeight = 0f;
				for (AbstractUIWidget widget :	rwidgets) {

					if(widget.getModel().isHidden()){
						continue;
					}

					PNum hnum = widget.getModel().height;
					PNum marginTop =  widget.getModel().marginTop;

					if(marginTop.isNotNull() && marginTop.isAuto()){
						marginTop=widget.getModel().marginTop=PNum.ZERO;
					}

					if(marginTop.isNotNull()){
						if(marginTop.isFixedValue())
							totalFixedHeight += marginTop.value;
						else if(marginTop.isPercentage()){
							totalDefultHeight += marginTop.value;
						}
					}
					PNum marginBottom =  widget.getModel().marginBottom;
					if(marginBottom.isNotNull() && marginBottom.isAuto()){
						marginBottom=widget.getModel().marginBottom=PNum.ZERO;
					}
					if(marginBottom.isNotNull()){

						if(marginBottom.isFixedValue())
							totalFixedHeight += marginBottom.value;
						else if(marginBottom.isPercentage()){
							totalDefultHeight += marginBottom.value;
						}
					}

					if(hnum.isNotNull()){
						if(hnum.isPercentage()){
							totalDefultHeight+=hnum.value;
						}else{
							totalFixedHeight += hnum.value;
						}
					}else
					{
						totalDefultHeight+=100;
					}
				}
				if(totalFixedHeight > contentRect.height){
					//重新改变一下window的大小
					float myH=paddingTop + totalFixedHeight + paddingBottom;
					totalRect.height = myH;
					contentRect.height =  totalFixedHeight;
				}
				float remainHeight = VBoxWidget.this.contentRect.height - totalFixedHeight;
				if(remainHeight < 0){
					remainHeight = 0;
				}
				ESize rSize = null;
				if(totalDefultHeight > 0){
					rSize = new ESize(VBoxWidget.this.contentRect.width, ((remainHeight * 100) /totalDefultHeight));
				}else{
					rSize = new ESize(VBoxWidget.this.contentRect.width, 0);
				}


				rwidgets = new ArrayList<AbstractUIWidget>();
				rwidgets.addAll(subitems);
				float rangeY = 0;
				for (AbstractUIWidget widget : rwidgets) {

					if(widget.getModel().isHidden()){
						continue;
					}

					ERect gerRect = new ERect();
					PNum hnum =  widget.getModel().height;

					gerRect.x = contentRect.x;
					gerRect.y = contentRect.y + rangeY;
					gerRect.width = contentRect.width;
					//到时这里也许要再调整range y就的参数modify todo: 主要是处理又偏移量的html元素时的处理
					ERect measuredRect = widget.measureRect(rSize);//这个也有问题 todo:
					gerRect.width = measuredRect.width;
					gerRect.height = measuredRect.height;
					gerRect.offset(measuredRect.x,measuredRect.y);
					// Here the bottom margin resolves against the reference height, not the inner
					// height.
					rangeY = rangeY+ measuredRect.y+measuredRect.height + widget.getModel().marginBottom.getValue(
							rSize.height, 0);


					//检测是否溢出 fiexd的式溢出 auto 类型 就是常规的
					if((VBoxWidget.this.model.overflow == ViewModel.OverflowType.OverflowTypeVisible ) && (widget instanceof ViewWidget )){

						if(hnum.isNotNull()&&hnum.isNotPercentage()){
							if(hnum.value<measuredRect.height){
								widget.getModel().height=PNum.pnumWith(measuredRect.height,false);
								needMeasureAgain[0] = true;
							}
						}

					}
					widget.setCurrentRect(gerRect);
					lastY[0] =VBoxWidget.this.contentRect.y + rangeY + paddingBottom;

				}
			}
		};
		runnable.run();


		if(needMeasureAgain[0]){
			// The second pass runs at most once, even if it enlarges further heights.
			runnable.run();
		}


		if(totalRect.height < lastY[0]) {
			totalRect.height = lastY[0];
		} else if (!VBoxWidget.this.model.height.isPercentage()&&VBoxWidget.this.model.height.value < totalRect.height  && totalRect.height!=lastY[0]){
			totalRect.height = lastY[0];
		}

		return totalRect;
	}

}

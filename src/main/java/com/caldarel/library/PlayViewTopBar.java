/*
 * A horizontally scrolling toolbar of layout buttons for 1, 4, 6, 8 and 9 views, plus two 16-view
 * variants. Each constructor inflates the layout and looks the buttons up through createSubView.
 * setScreenLimit and setPaid then hide buttons the device or licence does not allow. After
 * construction, setButtonsClickListener wires each button to send its SCREENMODE code to
 * mScreenModeListener, and setButtonState marks one button as pressed.
 */
package com.caldarel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

public class PlayViewTopBar extends ScrollToolbar {
	
	/**
	 * All button fields stay null until createSubView runs from a constructor.
	 */
	protected ImageButton ch1Button = null;
	protected ImageButton ch4Button = null;
	protected ImageButton ch9Button = null;
	protected ImageButton ch16_1Button = null;
	protected ImageButton ch16_2Button = null;
	protected ImageButton ch6Button = null;
	protected ImageButton ch8Button = null;
		
	public PlayViewTopBar(Context context) {
		super(context);
		this.createSubView();		
	}

	public PlayViewTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.createSubView();
	}

	public PlayViewTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.createSubView();
	}

	/**
	 * Hides buttons whose layout needs more views than nLimit allows, using INVISIBLE so they keep
	 * their space. Example: nLimit 9 takes the third branch, leaving ch1, ch4 and ch9 visible.
	 * Below 4 only ch1 remains, and 16 or more changes nothing. It never makes a button visible
	 * again.
	 */
	public void setScreenLimit(int nLimit)
	{
		if (nLimit < 4)
		{
			ch4Button.setVisibility(ImageButton.INVISIBLE);
			ch6Button.setVisibility(ImageButton.INVISIBLE);
			ch8Button.setVisibility(ImageButton.INVISIBLE);
			ch9Button.setVisibility(ImageButton.INVISIBLE);
			ch16_1Button.setVisibility(ImageButton.INVISIBLE);
			ch16_2Button.setVisibility(ImageButton.INVISIBLE);
		}
		else if (nLimit < 9)
		{
			ch6Button.setVisibility(ImageButton.INVISIBLE);
			ch8Button.setVisibility(ImageButton.INVISIBLE);
			ch9Button.setVisibility(ImageButton.INVISIBLE);
			ch16_1Button.setVisibility(ImageButton.INVISIBLE);
			ch16_2Button.setVisibility(ImageButton.INVISIBLE);
		}
		else if (nLimit < 16)
		{
			ch6Button.setVisibility(ImageButton.INVISIBLE);
			ch8Button.setVisibility(ImageButton.INVISIBLE);
			ch16_1Button.setVisibility(ImageButton.INVISIBLE);
			ch16_2Button.setVisibility(ImageButton.INVISIBLE);
		}
	}
	
	/**
	 * With _paid true nothing changes. When unpaid, the 16, 6 and 8 buttons are removed with GONE,
	 * taking no space. ch4 and ch9 are set VISIBLE except in SEARCHMODE, which overrides an
	 * earlier INVISIBLE from setScreenLimit, so the call order matters.
	 */
	public void setPaid(Boolean _paid, PLAYMODE _mode)
	{
		if (!_paid)
		{
			ch16_1Button.setVisibility(ImageButton.GONE);
			ch16_2Button.setVisibility(ImageButton.GONE);
			ch6Button.setVisibility(ImageButton.GONE);
			ch8Button.setVisibility(ImageButton.GONE);			
			
			if (_mode != PLAYMODE.SEARCHMODE)
			{
				ch4Button.setVisibility(ImageButton.VISIBLE);
				ch9Button.setVisibility(ImageButton.VISIBLE);
			}
			else
			{
				ch4Button.setVisibility(ImageButton.GONE);
				ch9Button.setVisibility(ImageButton.GONE);		
			}
		}
	}
	
	/**
	 * Read only when a button is clicked; while it is null, the click handlers'
	 * NullPointerException catch makes clicks do nothing.
	 */
	public ScreenModeListener mScreenModeListener;
	

	/**
	 * Called from every constructor after super(), so mContext has already been set by
	 * ScrollToolbar. The gesture detector uses the base class listener, which turns scroll
	 * gestures into horizontal scrolling.
	 */
	protected void createSubView() {
		this.mGesture = new GestureDetector(mContext, mGesturesListener);
		
		this.setHorizontalScrollBarEnabled(false);
		
		WindowManager w = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		// Records the display width in pixels in mScreenWidth.
		mScreenWidth = d.getWidth();
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.playviewtopbar, null);		
		// The inflated bar fills the width and wraps its content height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addView(v, params);
		
		ch1Button = v.findViewById(R.id.mode_1ch);
		ch4Button = v.findViewById(R.id.mode_4ch);
		ch9Button = v.findViewById(R.id.mode_9ch);
		ch16_1Button = v.findViewById(R.id.mode_16ch_1);
		ch16_2Button = v.findViewById(R.id.mode_16ch_2); 
		ch6Button = v.findViewById(R.id.mode_6ch);
		ch8Button = v.findViewById(R.id.mode_8ch);
	}
	
	/**
	 * Must run after construction so the buttons exist. Only the 6 and 8 handlers also call
	 * setButtonState; the other handlers leave the pressed state unchanged.
	 */
	public void setButtonsClickListener() {
		ch1Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE1);
				}
				catch(NullPointerException e)
				{
					
				}				
			}
		});

		ch4Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE4);
				}
				catch(NullPointerException e)
				{
					
				}
			}
		});

		ch9Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE9);
				}
				catch(NullPointerException e)
				{
					
				}
			}
		});

		ch16_1Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE16_1);
				}
				catch(NullPointerException e)
				{
					
				}
			}
		});
		ch16_2Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE16_2);
				}
				catch(NullPointerException e)
				{
					
				}
			}
		});
		
		ch6Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE6);
					// Runs only if the listener call above did not throw, so a null listener also
					// leaves the pressed state unchanged.
					setButtonState(SCREENMODE.SCREENMODE6);
				}
				catch(NullPointerException e)
				{
					
				}
			}
		});

		ch8Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					mScreenModeListener.setScreenMode(SCREENMODE.SCREENMODE8);
					setButtonState(SCREENMODE.SCREENMODE8);
				}
				catch(NullPointerException e)
				{
					
				}
			}
		});
	}
	
	/**
	 * Marks exactly one button pressed for a known SCREENMODE code and clears all the others; an
	 * unknown code falls to default and changes nothing. Example: 161 presses ch16_1Button.
	 */
	void setButtonState(int _mode)
	{
		switch (_mode)
		{
		case SCREENMODE.SCREENMODE1:
			ch1Button.setPressed(true);
			ch4Button.setPressed(false);
			ch9Button.setPressed(false);
			ch16_1Button.setPressed(false);
			ch16_2Button.setPressed(false);
			ch6Button.setPressed(false);
			ch8Button.setPressed(false);
			break;
		case SCREENMODE.SCREENMODE6:
			ch1Button.setPressed(false);
			ch4Button.setPressed(false);
			ch9Button.setPressed(false);
			ch16_1Button.setPressed(false);
			ch16_2Button.setPressed(false);
			ch6Button.setPressed(true);
			ch8Button.setPressed(false);			
			break;
		case SCREENMODE.SCREENMODE8:
			ch1Button.setPressed(false);
			ch4Button.setPressed(false);
			ch9Button.setPressed(false);
			ch16_1Button.setPressed(false);
			ch16_2Button.setPressed(false);
			ch6Button.setPressed(false);
			ch8Button.setPressed(true);
			break;
		case SCREENMODE.SCREENMODE4:
			ch1Button.setPressed(false);
			ch4Button.setPressed(true);
			ch9Button.setPressed(false);
			ch16_1Button.setPressed(false);
			ch16_2Button.setPressed(false);
			ch6Button.setPressed(false);
			ch8Button.setPressed(false);			
			break;
		case SCREENMODE.SCREENMODE9:
			ch1Button.setPressed(false);
			ch4Button.setPressed(false);
			ch9Button.setPressed(true);
			ch16_1Button.setPressed(false);
			ch16_2Button.setPressed(false);
			ch6Button.setPressed(false);
			ch8Button.setPressed(false);			
			break;
		case SCREENMODE.SCREENMODE16_1:
			ch1Button.setPressed(false);
			ch4Button.setPressed(false);
			ch9Button.setPressed(false);
			ch16_1Button.setPressed(true);
			ch16_2Button.setPressed(false);		
			ch6Button.setPressed(false);
			ch8Button.setPressed(false);
			break;
		case SCREENMODE.SCREENMODE16_2:
			ch1Button.setPressed(false);
			ch4Button.setPressed(false);
			ch9Button.setPressed(false);
			ch16_1Button.setPressed(false);
			ch16_2Button.setPressed(true);
			ch6Button.setPressed(false);
			ch8Button.setPressed(false);
			break;
		default:
			break;
		}
		
	}
}

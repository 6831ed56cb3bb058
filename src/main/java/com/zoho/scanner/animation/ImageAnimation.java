package com.zoho.scanner.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zoho.scanner.R;

/**
 * Shows a bitmap with a zoom-in animation, waits 300 ms after it ends, fades it out, then clears
 * and hides the view and notifies the done listener.
 */
public class ImageAnimation implements Animation.AnimationListener{
    
    private ImageView mImageView;
    
    private Animation zoom;
    
    private Animation fade;
    
    private AnimationDoneListener animationListener;
    
    /**
     * Constructor creates object of animation instance
     */
    
    public ImageAnimation(Context context,ImageView imageView){
              
        mImageView=imageView;
    
        //loading animation from xml using animation Utils
        zoom= AnimationUtils.loadAnimation(context, R.anim.img_prev_zoom_in);
        //loading animation from xml using animation Utils
        fade=AnimationUtils.loadAnimation(context, R.anim.img_prev_fade_out);
                
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs when the zoom animation ends, because only zoom has this class as its listener. The
     * fade listener is attached again on every run.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
      
        //sets animation listener for this fade animation
        fade.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
               
            }
        
            @Override
            public void onAnimationEnd(Animation animation) {
            
                // references ImageView , to set null  
                mImageView.setImageBitmap(null);
            
                //final animation is done
                mImageView.setVisibility(View.GONE);
            
               
                // The listener is optional, so a null listener only skips the notification.
                if(animationListener!=null){
                    animationListener.animationDone();
                }
                              
            }
        
            @Override
            public void onAnimationRepeat(Animation animation) {
              
            }
        });
        
        // Posting to the main looper keeps startAnimation on the UI thread and leaves a 300 ms
        // pause between the zoom ending and the fade starting.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            //starting fade animation
            mImageView.startAnimation(fade);

        }, 300);//scheduled for 0.3 seconds
       
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    
    /**
     * This method is called from outside, to start Image Preview Animation.
     * @param bitmap bitmap to be setted into ImageView
     */
    public void startImageAnimation(Bitmap bitmap, AnimationDoneListener animationDoneListener){
        // Each call replaces the stored done listener, so only the latest caller is notified.
        zoom.setAnimationListener(ImageAnimation.this);
        animationListener=animationDoneListener;
        // With a null ImageView nothing animates and the done listener is never called.
        if(mImageView!=null){
            mImageView.setImageBitmap(bitmap);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.startAnimation(zoom);
        }

    }
    
    public interface AnimationDoneListener {
        
        void animationDone();
    }
}

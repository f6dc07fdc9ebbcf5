package com.talrerio.android.ui.event;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talrerio.android.logging.AndroidLogger;

/**
 * Wrapper around Android GestureDetector to listen for touch events
 *
 */
public final class AdvancedGestureDetector extends GestureDetector.SimpleOnGestureListener
implements View.OnTouchListener
{
    
    /**
     * Logging object
     */
    private static final AndroidLogger log = AndroidLogger.getAndroidLogger(AdvancedGestureDetector.class.getSimpleName());
    
    /**
     * Detector that receives the touch events
     */
    private GestureDetector gestureDetector = null;
    
    /**
     * Classes calling onto this class
     */
    private GestureListener gestureListener = null;
    
    /**
     * The minimum distance required between two touches to consider the gesture real and not random bouncing finger of doom
     */
    private int swipeMinimumDistance = 120;
    
    /**
     * Minimum fling velocity to count as a swipe
     */
    private int swipeVelocityThreshold = 200;
    
    /**
     * Constructor
     */
    public AdvancedGestureDetector()
    {
        super();
        // The detector is built with this object as its listener, so every gesture callback below
        // is reached through it. The single-argument GestureDetector constructor takes no Context.
        this.gestureDetector = new GestureDetector(this);
    }

    /**
     * Constructor
     * 
     * @param listener
     *          - the listener to broadcast the messages too
     */
    public AdvancedGestureDetector(GestureListener listener)
    {
        this();
        this.setGestureListener(listener);
    }

    /**
     * {@inheritDoc}
     */    
    public boolean onTouch(View v, MotionEvent event)
    {
        // Reports the detector's result as is: a consumed event is used up here, and one the
        // listener leaves unhandled goes on to the view's own touch handling.
        return(this.gestureDetector.onTouchEvent(event));
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean onDown(MotionEvent e)
    {
        // With no listener set, the tap, scroll and press callbacks report the event unhandled.
        return(this.gestureListener != null && this.gestureListener.onTapDown(e));
    }
    
    /**
     * {@inheritDoc}
     */    
    public boolean onSingleTapUp(MotionEvent e)
    {
        return(this.gestureListener != null && this.gestureListener.onTapUp(e));
    }   
    
    /**
     * {@inheritDoc}
     */    
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        return(this.gestureListener != null && this.gestureListener.onSingleTap(e));
    }
    
    /**
     * {@inheritDoc}
     */    
    public boolean onDoubleTap(MotionEvent e)
    {
        return(this.gestureListener != null && this.gestureListener.onDoubleTap(e));
    }
    
    /**
     * {@inheritDoc}
     */    
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return(this.gestureListener != null && this.gestureListener.onDoubleTapEvent(e));
    }   
    
    /**
     * {@inheritDoc}
     */    
    public void onLongPress(MotionEvent e)
    {
        if(this.gestureListener != null)
        {
            this.gestureListener.onLongPress(e);
        }
        return;
    }
    
    /**
     * {@inheritDoc}
     */    
    public void onShowPress(MotionEvent e)
    {
        if(this.gestureListener != null)
        {
            this.gestureListener.onShowPress(e);
        }
        return;
    }
    
    /**
     * {@inheritDoc}
     */    
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return(this.gestureListener != null && this.gestureListener.onScroll(e1, e2, distanceX, distanceY));
    }
    
    /**
     * {@inheritDoc}
     */    
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean output = false;
        
        float startX;
        float startY;
        float endX;
        float endY;
        
        startX = e1.getX();
        endX = e2.getX();
        startY = e1.getY();
        endY = e2.getY();
        
        // The velocity sign is ignored, so direction comes only from displacement. Both thresholds
        // are strict: a distance of exactly 120 px does not count.
        double xVelocityAbsolute = Math.abs(velocityX);
        double yVelocityAbsolute = Math.abs(velocityY);
        
        // Check for Right-To-Left swipe
        if((startX - endX > this.getSwipeMinimumDistance()) && (xVelocityAbsolute > this.getSwipeVelocityThreshold()))
        {
            output = this.postEvent(FlingDirection.LEFT, e1, e2, velocityX, velocityY);
        }
        
        // Check for Left-To-Right swipe
        else if((endX - startX > this.getSwipeMinimumDistance()) && (xVelocityAbsolute > this.getSwipeVelocityThreshold()))
        {
            output = this.postEvent(FlingDirection.RIGHT, e1, e2, velocityX, velocityY);
        }
        
        // Check for Down-To-Up Swipe
        if((startY - endY > this.getSwipeMinimumDistance()) && (yVelocityAbsolute > this.getSwipeVelocityThreshold()))
        {
            output = this.postEvent(FlingDirection.UP, e1, e2, velocityX, velocityY);
        }
        
        // Check for Up-to-Down Swipe
        else if((endY - startY > this.getSwipeMinimumDistance()) && (yVelocityAbsolute > this.getSwipeVelocityThreshold()))
        {
            output = this.postEvent(FlingDirection.DOWN, e1, e2, velocityX, velocityY);
        }
        
        return(output);
    }
    
    /**
     * Posts the event to the listener
     * 
     * @param direction
     *          - the fling direction
     * @param e1
     * @return - true if handled, false o/w
     */
    private boolean postEvent(FlingDirection direction, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Every direction forwards the same arguments. The switch only limits forwarding to the
        // four known values.
        boolean output = false;
        
        if(this.gestureListener != null)
        {
            switch(direction)
            {
                case DOWN:
                    output = this.gestureListener.onFling(direction, e1, e2, velocityX, velocityY);
                break;
                
                case LEFT:
                    output = this.gestureListener.onFling(direction, e1, e2, velocityX, velocityY);
                break;
                
                case RIGHT:
                    output = this.gestureListener.onFling(direction, e1, e2, velocityX, velocityY);
                break;
                
                case UP:
                    output = this.gestureListener.onFling(direction, e1, e2, velocityX, velocityY);
                break;
            }
        }
        else
        {
            // The fling is reported as unhandled when no listener is set.
            log.warn("Gesture listener is null.  Please set it if you want to capture gesture events.");
        }
        
        return(output);
    }

    /**
     * @return the gestureDetector
     */
    public GestureDetector getGestureDetector()
    {
        return gestureDetector;
    }

    /**
     * @param gestureDetector the gestureDetector to set
     */
    public void setGestureDetector(GestureDetector gestureDetector)
    {
        // Replacing the detector detaches onTouch from this object's callbacks unless the new one
        // was built with this as its listener.
        this.gestureDetector = gestureDetector;
    }

    /**
     * @return the gestureListener
     */
    public GestureListener getGestureListener()
    {
        return gestureListener;
    }

    /**
     * @param gestureListener the gestureListener to set
     */
    public void setGestureListener(GestureListener gestureListener)
    {
        this.gestureListener = gestureListener;
    }

    /**
     * @return the swipeMinimumDistance
     */
    public int getSwipeMinimumDistance()
    {
        return swipeMinimumDistance;
    }

    /**
     * @param swipeMinimumDistance the swipeMinimumDistance to set
     */
    public void setSwipeMinimumDistance(int swipeMinimumDistance)
    {
        // No range check is made. A negative value makes any movement in that direction qualify.
        this.swipeMinimumDistance = swipeMinimumDistance;
    }

    /**
     * @return the swipeVelocityThreshold
     */
    public int getSwipeVelocityThreshold()
    {
        return swipeVelocityThreshold;
    }

    /**
     * @param swipeVelocityThreshold the swipeVelocityThreshold to set
     */
    public void setSwipeVelocityThreshold(int swipeVelocityThreshold)
    {
        this.swipeVelocityThreshold = swipeVelocityThreshold;
    }    
}

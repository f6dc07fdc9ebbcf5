package com.talrerio.android.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * Wrapper around Android Logging
 * 
 */
public final class AndroidLogger
{

    /**
     * Set once by the factory and never changed afterwards, since the setter is private. A null
     * tag is passed straight to android.util.Log.
     */
    private String loggingTag = null;

    /**
     * Returns a logger for the given tag
     * 
     * @param aLoggingTag
     *            - the tag for which we are creating a logger
     * @return - the AndroidLogger
     */
    public static AndroidLogger getAndroidLogger(String aLoggingTag)
    {
        // Each call builds a new instance. Loggers are not cached or shared per tag.
        AndroidLogger output = new AndroidLogger();
        output.setLoggingTag(aLoggingTag);
        return(output);
    }

    /**
     * Returns a logger for the given class
     * 
     * @param aClass
     *            - the class for which we are creating a logger
     * @return - the AndroidLogger
     */
    public static AndroidLogger getAndroidLogger(Class aClass)
    {
        // Uses the fully qualified class name as the tag, so the tag includes the package.
        return(getAndroidLogger(aClass.getName()));
    }

    /**
     * Empty Constructor
     */
    private AndroidLogger()
    {
        // Private constructor, only called internally
    }

    /**
     * Logs the given message at given level with the given logging tag
     * 
     * @param aLevel
     *            - the level to log the message to (must be android.util.Log.VERBOSE, DEBUG, INFO, etc...)
     * @param aMessage
     *            - the message to log
     */
    public void log(int aLevel, String aMessage)
    {
        // Passes a null throwable, which selects the message-only branch of each level.
        this.log(aLevel, aMessage, null);
    }
    
    /**
     * Logs the given message at given level with the given logging tag
     * 
     * @param aLevel
     *            - the level to log the message to (must be android.util.Log.VERBOSE, DEBUG, INFO, etc...)
     * @param aMessage
     *            - the message to log
     * @param aThrowable 
     *            - the throwable to log, can be null
     */
    public void log(int aLevel, String aMessage, Throwable aThrowable)
    {
        switch (aLevel)
        {
            case Log.ASSERT:
            {
                if (aThrowable == null)
                {
                    Log.println(Log.ASSERT, this.getLoggingTag(), aMessage);
                }
                else
                {
                    // Only ASSERT with a throwable prints the stack trace line by line through
                    // Log.println, after aMessage. Each line of printStackTrace output becomes its
                    // own log entry.
                    Log.println(Log.ASSERT, this.getLoggingTag(), aMessage);
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    aThrowable.printStackTrace(pw);
                    // Splitting on "\n" drops empty lines, and a "\r" left before each newline
                    // stays on its token.
                    StringTokenizer tokens = new StringTokenizer(sw.toString(), "\n");
                    while (tokens.hasMoreElements())
                    {
                        Log.println(Log.ASSERT, this.getLoggingTag(), tokens.nextToken());
                    }    
                }

                break;
            }
            case Log.DEBUG:
            {
                if (aThrowable == null)
                {
                    Log.d(this.getLoggingTag(), aMessage);
                }
                else
                {
                    Log.d(this.getLoggingTag(), aMessage, aThrowable);
                }

                break;
            }
            
            case Log.ERROR:
            {
                if (aThrowable == null)
                {
                    Log.e(this.getLoggingTag(), aMessage);
                }
                else
                {
                    Log.e(this.getLoggingTag(), aMessage, aThrowable);
                }
                
                break;
            }
            
            case Log.INFO:
            {
                if (aThrowable == null)
                {
                    Log.i(this.getLoggingTag(), aMessage);
                }
                else
                {
                    Log.i(this.getLoggingTag(), aMessage, aThrowable);
                }
                
                break;
            }
            case Log.VERBOSE:
            {
                if (aThrowable == null)            
                {
                    Log.v(this.getLoggingTag(), aMessage);
                }
                else
                {
                    Log.v(this.getLoggingTag(), aMessage, aThrowable);
                }
                
                break;
            }
            
            case Log.WARN:
            {
                if (aThrowable == null)
                {
                    Log.w(this.getLoggingTag(), aMessage);
                }
                else
                {
                    Log.w(this.getLoggingTag(), aMessage, aThrowable);
                }
                
                break;
            }
            
            // Any level outside the six cases, such as a raw int, is logged at INFO rather than
            // rejected.
            default:
            {
                if (aThrowable == null)
                {
                    Log.i(this.getLoggingTag(), aMessage);
                }
                else
                {
                    Log.i(this.getLoggingTag(), aMessage, aThrowable);
                }
                
                break;                
            }
        }
    }

    /**
     * Logs the given message at VERBOSE level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     */
    public void verbose(String aMessage)
    {
        this.verbose(aMessage, null);
    }
    
    /**
     * Logs the given message at VERBOSE level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     * @param aThrowable
     *            - the throwable to log, can be null
     */
    public void verbose(String aMessage, Throwable aThrowable)
    {
        this.log(Log.VERBOSE, aMessage, aThrowable);
    }

    /**
     * Logs the given message at DEBUG level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     */
    public void debug(String aMessage)
    {
        this.debug(aMessage, null);
    }
    
    /**
     * Logs the given message at DEBUG level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     * @param aThrowable
     *            - the throwable to log, can be null
     */
    public void debug(String aMessage, Throwable aThrowable)
    {
        this.log(Log.DEBUG, aMessage, aThrowable);
    }

    /**
     * Logs the given message at INFO level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     */
    public void info(String aMessage)
    {
        this.info(aMessage, null);
    }
    
    /**
     * Logs the given message at INFO level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     * @param aThrowable
     *            - the throwable to log, can be null
     */
    public void info(String aMessage, Throwable aThrowable)
    {
        this.log(Log.INFO, aMessage, aThrowable);
    }

    /**
     * Logs the given message at WARN level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     */
    public void warn(String aMessage)
    {
        this.warn(aMessage, null);
    }
    
    /**
     * Logs the given message at WARN level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     * @param aThrowable
     *            - the throwable to log, can be null
     */
    public void warn(String aMessage, Throwable aThrowable)
    {
        this.log(Log.WARN, aMessage, aThrowable);
    }

    /**
     * Logs the given message at ERROR level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     */
    public void error(String aMessage)
    {
        this.error(aMessage, null);
    }
    
    /**
     * Logs the given message at ERROR level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     * @param aThrowable
     *            - the throwable to log, can be null
     */
    public void error(String aMessage, Throwable aThrowable)
    {
        this.log(Log.ERROR, aMessage, aThrowable);
    }

    /**
     * Logs the given message at WTF level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     */
    public void wtf(String aMessage)
    {
        this.wtf(aMessage, null);
    }
    
    /**
     * Logs the given message at WTF level with the given logging tag
     * 
     * @param aMessage
     *            - the message to log
     * @param aThrowable
     *            - the throwable to log, can be null
     */
    public void wtf(String aMessage, Throwable aThrowable)
    {
        // wtf goes through the ASSERT path of log, not Log.wtf, so with a throwable aMessage is
        // written first, then the stack trace line by line.
        this.log(Log.ASSERT, aMessage, aThrowable);
    }
    
    /**
     * @return the loggingTag
     */
    public String getLoggingTag()
    {
        return loggingTag;
    }

    /**
     * @param aLoggingTag
     *            the loggingTag to set
     */
    private void setLoggingTag(String aLoggingTag)
    {
        loggingTag = aLoggingTag;
    }

}

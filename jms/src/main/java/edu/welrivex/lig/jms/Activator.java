package edu.welrivex.lig.jms;

import org.apache.log4j.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {
    private static final Logger logger = Logger.getLogger(Activator.class);

    // The plug-in ID
    public static final String PLUGIN_ID = "edu.welrivex.lig.jms";
    
    // The shared instance
    private static Activator plugin;
    
    /**
     * The constructor
     */
    public Activator() {
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(final BundleContext context) throws Exception {
        // The guard skips building the message string when trace logging is off. The same pattern
        // is used throughout these classes.
        if (logger.isTraceEnabled()) {
            logger.trace("start(BundleContext context=" + context + ") - start");
        }
        
        // The platform is initialised first, so getDefault never hands out an instance whose start
        // has not completed.
        super.start(context);
        plugin = this;
        
        if (logger.isTraceEnabled()) {
            logger.trace("start(BundleContext) - end");
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(final BundleContext context) throws Exception {
        if (logger.isTraceEnabled()) {
            logger.trace("stop(BundleContext context=" + context + ") - start");
        }
        
        // The shared instance is cleared before the platform stops the bundle, so getDefault
        // returns null while the plug-in is shutting down.
        plugin = null;
        super.stop(context);
        
        if (logger.isTraceEnabled()) {
            logger.trace("stop(BundleContext) - end");
        }
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static Activator getDefault() {
        final Activator returnActivator;
        if (logger.isTraceEnabled()) {
            logger.trace("getDefault() - start");
        }
        
        // This is null before start and after stop, so callers must handle a null return.
        returnActivator = plugin;
        if (logger.isTraceEnabled()) {
            logger.trace("getDefault() - end - return value=" + returnActivator); //$NON-NLS-1$
        }
        return returnActivator;
    }

    /**
     * Returns an image descriptor for the image file at the given
     * plug-in relative path
     *
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(final String path) {
        if (logger.isTraceEnabled()) {
            logger.trace("getImageDescriptor(String path=" + path + ") - start");
        }

        // The path is resolved inside this bundle, identified by PLUGIN_ID, and the result may be
        // null when nothing is found there.
        final ImageDescriptor returnImageDescriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
        if (logger.isTraceEnabled()) {
            logger.trace("getImageDescriptor(String) - end - return value=" + returnImageDescriptor); //$NON-NLS-1$
        }
        return returnImageDescriptor;
    }
}

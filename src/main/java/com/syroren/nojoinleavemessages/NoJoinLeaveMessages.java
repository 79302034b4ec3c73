/*
 * Forge mod entry point: pre-initialization creates the shared logger and builds the EventHandler,
 * whose constructor subscribes it to the Forge and FML buses so its login, logout, chat and
 * world-join handlers run; init only logs.
 */
package com.syroren.nojoinleavemessages;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The "*" remote version lets the other side connect whether or not it has this mod.
 */
@Mod(modid = NoJoinLeaveMessages.MODID, 
     name = NoJoinLeaveMessages.NAME, 
     version = NoJoinLeaveMessages.VERSION,
     acceptedMinecraftVersions = "*", // Accept any Minecraft version
     acceptableRemoteVersions = "*" // Accept any version on server
)
public class NoJoinLeaveMessages {
    
    public static final String MODID = "nojoinleavemessages";
    public static final String NAME = "NoJoinLeaveMessages";
    public static final String VERSION = "1.0";
    
    /**
     * Null until preInit assigns it; ChatMessageFilter and EventHandler log through it, so they
     * depend on preInit having run first.
     */
    public static Logger logger;
    
    private EventHandler eventHandler;
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Initialize logger
        logger = LogManager.getLogger(MODID);
        logger.info("Initializing NoJoinLeaveMessages mod");
        
        // Initialize event handler
        eventHandler = new EventHandler();
        FMLCommonHandler.instance().bus().register(eventHandler);
        
        logger.info("NoJoinLeaveMessages initialized successfully");
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        logger.info("NoJoinLeaveMessages is now active - join/leave messages will be suppressed");
    }
}

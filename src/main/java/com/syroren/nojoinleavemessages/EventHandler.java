package com.syroren.nojoinleavemessages;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Registers itself on both the Forge and FML buses in the constructor, so each instance receives
 * events on both.
 */
public class EventHandler {
    
    public EventHandler() {
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
    }
    
    /**
     * Runs when any entity joins a world; clears the first chat-component field found on the
     * server's player list.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Only process on server side
        if (event.world.field_72995_K) return;
        
        // Only process player entities
        if (!(event.entity instanceof EntityPlayerMP)) return;
        
        try {
            // Get the server's player list
            Object playerList = MinecraftServer.func_71276_C().func_71203_ab();
            
            // Thrown into the enclosing catch, which swallows it, so a missing player list just
            // ends the method.
            if (playerList == null) {
                throw new Exception("Could not get ConfigurationManager from MinecraftServer");
            }
            
            // Try different field names that could contain join messages
            String[] possibleFieldNames = {
                "joinMessageFormat",
                "playerJoinedMessage",
                "joinMessage",
                "field_148771_f",
                "field_148769_h",
                "field_148770_g",
                "f", "g", "h"
            };
            
            boolean foundField = false;
            
            // Try each field name
            for (String fieldName : possibleFieldNames) {
                try {
                    Field field = playerList.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    
                    // Check if this is likely our join message field (should contain IChatComponent)
                    Object currentValue = field.get(playerList);
                    // Only a non-null component value is taken as the target; the first match
                    // nulls that field and stops the search.
                    if (currentValue != null && 
                        (currentValue instanceof IChatComponent || 
                         currentValue instanceof ChatComponentTranslation)) {
                        
                        // Set this field to null to prevent join messages
                        field.set(playerList, null);
                        foundField = true;
                        break;
                    }
                } catch (NoSuchFieldException e) {
                    // Try next field name
                } catch (Exception e) {
                    // Try next field name
                }
            }
            
            // If no specific field found, clear every non-null IChatComponent field
            if (!foundField) {
                // Fallback: with no named match, every non-null chat-component field on the player
                // list is nulled and logged, not just one.
                for (Field field : playerList.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    
                    // Look for fields that might contain join messages
                    if (IChatComponent.class.isAssignableFrom(field.getType())) {
                        try {
                            Object currentValue = field.get(playerList);
                            if (currentValue != null) {
                                NoJoinLeaveMessages.logger.info("Found IChatComponent field: " + field.getName() + 
                                                        ", value: " + currentValue.toString());
                                
                                field.set(playerList, null);
                                foundField = true;
                            }
                        } catch (Exception e) {
                            // Continue with next field
                        }
                    }
                }
            }
            
        } catch (Exception e) {
        }
    }
    
    /**
     * On login, overwrites the listed fields with an empty yellow translation component instead of
     * null, then runs the broader nulling pass.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLoginConfigModifier(PlayerEvent.PlayerLoggedInEvent event) {
        try {
            // Get the server's player list
            Object playerList = MinecraftServer.func_71276_C().func_71203_ab();
            
            // Field names to overwrite
            String[] fieldNames = {
                "field_148771_f",
                "field_148769_h",
                "field_148770_g"
            };
            
            for (String fieldName : fieldNames) {
                try {
                    Field field = playerList.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    
                    // Create an empty but properly initialized chat component
                    ChatComponentTranslation emptyMessage = new ChatComponentTranslation("");
                    // A fresh component and style are built per field, so no two fields share one
                    // instance.
                    emptyMessage.func_150255_a(new ChatStyle().func_150238_a(EnumChatFormatting.YELLOW));
                    
                    // Set the field directly to our empty chat component
                    field.set(playerList, emptyMessage);
                    
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
            }
            
            // Also try all possible field locations
            tryAllPossibleFields();
            
        } catch (Exception e) {
            // A missing player list surfaces here as an exception from getClass on null, since
            // this method has no explicit null check.
            NoJoinLeaveMessages.logger.error("Failed to handle join message: " + e.getMessage());
        }
    }
    
    /**
     * Logout first replaces the listed fields with empty components, then in a second pass nulls
     * the first component field found; the second pass undoes part of the first.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Handle custom message components
        try {
            // Get the server's player list
            Object playerList = MinecraftServer.func_71276_C().func_71203_ab();
            
            // Field names to overwrite
            String[] fieldNames = {
                "field_148771_f",
                "field_148769_h",
                "field_148770_g"
            };
            
            for (String fieldName : fieldNames) {
                try {
                    Field field = playerList.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    
                    // Create an empty but properly initialized chat component
                    ChatComponentTranslation emptyMessage = new ChatComponentTranslation("");
                    emptyMessage.func_150255_a(new ChatStyle().func_150238_a(EnumChatFormatting.YELLOW));
                    
                    field.set(playerList, emptyMessage);
                    
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
            }
            
            // Also try all possible field locations
            tryAllPossibleFields();
            
        } catch (Exception e) {
        }
        
        // Handle player leave messages using reflection
        try {
            // Get the server's player list
            Object playerList = MinecraftServer.func_71276_C().func_71203_ab();
            
            // Like the join path, this exception is swallowed by the catch below.
            if (playerList == null) {
                throw new Exception("Could not get ConfigurationManager from MinecraftServer");
            }
            
            // Try different field names that could contain leave messages
            String[] possibleFieldNames = {
                "leaveMessageFormat",
                "playerLeftMessage",
                "leaveMessage",
                "field_148771_f",
                "field_148769_h",
                "field_148770_g",
                "f", "g", "h"
            };
            
            boolean foundField = false;
            
            // Try each field name
            for (String fieldName : possibleFieldNames) {
                try {
                    Field field = playerList.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    
                    Object currentValue = field.get(playerList);
                    if (currentValue != null && 
                        (currentValue instanceof IChatComponent || 
                         currentValue instanceof ChatComponentTranslation)) {
                        
                        // Set this field to null to prevent leave messages
                        field.set(playerList, null);
                        foundField = true;
                        break;
                    }
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
            }
            
            // If no specific field found, try to find all IChatComponent fields
            if (!foundField) {
                for (Field field : playerList.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    
                    if (IChatComponent.class.isAssignableFrom(field.getType())) {
                        try {
                            Object currentValue = field.get(playerList);
                            if (currentValue != null) {
                                field.set(playerList, null);
                                foundField = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            
        } catch (Exception e) {
        }
    }
    
    /**
     * Cancels server chat events whose whole text is a join or leave notice, a name followed by the
     * phrase, in any case; a chat line that only mentions the phrase is left alone.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onServerChat(ServerChatEvent event) {
        // Only process on server side
        if (event.player.field_70170_p.field_72995_K) return;
        
        // Get the chat message text
        String message = event.component.func_150260_c();
        
        // Define patterns for join and leave messages (case insensitive)
        Pattern joinPattern = Pattern.compile("\\S+ joined the game", Pattern.CASE_INSENSITIVE);
        // Patterns are compiled on every chat event rather than once.
        Pattern leavePattern = Pattern.compile("\\S+ left the game", Pattern.CASE_INSENSITIVE);
        
        // If it matches join or leave patterns, cancel the event
        if (joinPattern.matcher(message).matches() || leavePattern.matcher(message).matches()) {
            // Cancel the event to prevent the message from being sent
            event.setCanceled(true);
        }
    }
    
    /**
     * Inserts a ChatMessageFilter into this player's Netty pipeline just before the
     * "packet_handler" stage so outgoing chat passes through it first.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLoginPacketFilter(PlayerEvent.PlayerLoggedInEvent event) {
        // Only process on server side and for player entities
        if (event.player.field_70170_p.field_72995_K || !(event.player instanceof EntityPlayerMP)) {
            return;
        }
        
        EntityPlayerMP playerMP = (EntityPlayerMP) event.player;
        
        try {
            // Access the player's network connection
            NetHandlerPlayServer netHandler = playerMP.field_71135_a;
            
            // A player without a network handler or manager gets no filter; the method returns
            // quietly.
            if (netHandler == null) {
                return;
            }
            
            // Access the network manager through the NetHandlerPlayServer
            NetworkManager networkManager = netHandler.field_147371_a;
            
            if (networkManager == null) {
                return;
            }
            
            // Get the channel pipeline and inject our packet filter
            try {
                // A new filter per player; addBefore throws if the name is already in that
                // pipeline or "packet_handler" is absent, and the catch then skips injection.
                // Add our filter to the Netty pipeline
                networkManager.channel().pipeline().addBefore("packet_handler", "nojoinleave_packet_handler", new ChatMessageFilter());
            } catch (Exception e) {
                // Continue execution even if injection fails
            }
            
        } catch (Exception e) {
        }
    }
    
    /**
     * Try all possible field locations that might contain chat components
     */
    private void tryAllPossibleFields() {
        // Nulls chat-component values in a long list of named fields, then nulls every field whose
        // declared type is a chat component regardless of its value.
        try {
            // Get the server's player list
            Object playerList = MinecraftServer.func_71276_C().func_71203_ab();
            
            if (playerList == null) {
                return;
            }
            
            // Expanded list of possible field names
            String[] possibleFieldNames = {
                "joinMessageFormat",
                "playerJoinedMessage",
                "joinMessage",
                "leaveMessageFormat",
                "playerLeftMessage",
                "leaveMessage",
                "field_148771_f",
                "field_148769_h",
                "field_148770_g",
                "field_96428_c",
                "field_96427_d",
                "field_96429_e",
                "f", "g", "h",
                "c", "d", "e",
                "a", "b", "i", "j", "k", "l", "m", "n", "o", "p", 
                "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
            };
            
            // Try to set each field to null
            for (String fieldName : possibleFieldNames) {
                try {
                    Field field = playerList.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    
                    Object currentValue = field.get(playerList);
                    if (currentValue instanceof IChatComponent || 
                        currentValue instanceof ChatComponentTranslation) {
                        field.set(playerList, null);
                    }
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
            }
            
            for (Field field : playerList.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (IChatComponent.class.isAssignableFrom(field.getType())) {
                    try {
                        // The read result is unused; a failing read still skips the write through
                        // the catch.
                        field.get(playerList);
                        field.set(playerList, null);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}

package com.syroren.nojoinleavemessages;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.IChatComponent;

/**
 * Netty outbound handler that drops chat packets whose plain text is a name followed by a join or
 * leave phrase; every other write is forwarded unchanged.
 */
public class ChatMessageFilter extends ChannelDuplexHandler {
    
    // List of join message patterns to filter
    private static final String[] JOIN_PATTERNS = {
        "joined the game",
        "has joined",
        "logged in"
    };
    
    // List of leave message patterns to filter
    private static final String[] LEAVE_PATTERNS = {
        "left the game",
        "has left",
        "logged out"
    };
    
    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        // Only chat packets are inspected; all other message types fall straight through to
        // super.write.
        if (msg instanceof S02PacketChat) {
            S02PacketChat packet = (S02PacketChat) msg;
            
            // Try to get the chat component using different methods
            IChatComponent chatComponent = null;
            
            // Lookups run from most specific to least: the named getter first, then a scan of
            // declared fields, so any one failing still leaves a later one to try.
            try {
                // Try the SRG name
                try {
                    Method getText = S02PacketChat.class.getDeclaredMethod("func_148915_c");
                    getText.setAccessible(true);
                    Object result = getText.invoke(packet);
                    if (result instanceof IChatComponent) {
                        chatComponent = (IChatComponent) result;
                    }
                } catch (Exception e) {
                    // Try alternative names
                    try {
                        Method getText = S02PacketChat.class.getDeclaredMethod("getChatComponent");
                        getText.setAccessible(true);
                        Object result = getText.invoke(packet);
                        if (result instanceof IChatComponent) {
                            chatComponent = (IChatComponent) result;
                        }
                    } catch (Exception e2) {
                    }
                }
                
                // Try to find the field directly
                if (chatComponent == null) {
                    // Takes the first declared field whose value is a chat component; if the class
                    // held more than one, only that first one is checked.
                    for (Field f : S02PacketChat.class.getDeclaredFields()) {
                        f.setAccessible(true);
                        if (IChatComponent.class.isAssignableFrom(f.getType())) {
                            try {
                                Object value = f.get(packet);
                                if (value instanceof IChatComponent) {
                                    chatComponent = (IChatComponent) value;
                                    break;
                                }
                            } catch (Exception e3) {
                                // Continue trying other fields
                            }
                        }
                    }
                }
                
                // If no lookup succeeded the packet is sent as is, so a failed lookup never hides
                // a message.
                if (chatComponent != null) {
                    String message = chatComponent.func_150260_c();
                    
                    // Check if this is a join or leave message
                    for (String pattern : JOIN_PATTERNS) {
                        // Case-sensitive match of the whole text, a name and the phrase, so a
                        // player's chat line such as "<Alex> who has left?" is sent as is.
                        if (message.matches("\\S+ " + Pattern.quote(pattern))) {
                            NoJoinLeaveMessages.logger.info("Filtered join message: " + message);
                            // Returning without calling super.write means the packet never reaches
                            // the next handler; its promise is completed so the write still ends.
                            promise.setSuccess();
                            return; // Cancel this packet
                        }
                    }
                    
                    for (String pattern : LEAVE_PATTERNS) {
                        if (message.matches("\\S+ " + Pattern.quote(pattern))) {
                            NoJoinLeaveMessages.logger.info("Filtered leave message: " + message);
                            promise.setSuccess();
                            return; // Cancel this packet
                        }
                    }
                }
            } catch (Exception e) {
                // Log the error
                NoJoinLeaveMessages.logger.error("Error in ChatMessageFilter: " + e.getMessage());
            }
        }
        
        // Pass through all packets that we don't filter
        super.write(ctx, msg, promise);
    }
}

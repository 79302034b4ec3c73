/*
 * Loads the mod in one test and checks that it creates its logger and answers on both buses. On
 * the Forge bus a join announcement in chat is cancelled, and on the FML bus a logout clears both
 * player-list messages.
 */
package com.syroren.nojoinleavemessages;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.ConfigurationManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

import org.junit.Test;

public class NoJoinLeaveMessagesTest {

    @Test
    public void loadedModAnswersOnBothBuses() {
        // The server is created before loading, so its list is the one the logout should clear.
        ConfigurationManager playerList = new MinecraftServer().func_71203_ab();
        NoJoinLeaveMessages mod = new NoJoinLeaveMessages();
        mod.preInit(new FMLPreInitializationEvent());
        mod.init(new FMLInitializationEvent());
        // The logger is static and is set by loading the mod.
        assertNotNull(NoJoinLeaveMessages.logger);

        EntityPlayerMP player = new EntityPlayerMP(new World(false), null);
        assertTrue(MinecraftForge.EVENT_BUS.post(
                new ServerChatEvent(player, new ChatComponentTranslation("Steve joined the game"))));
        // A logout alone, with no login posted first, is expected to clear both messages.
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertNull(playerList.field_148771_f);
        assertNull(playerList.field_148769_h);
    }
}

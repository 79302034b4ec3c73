/*
 * Checks the mod's listeners against a fresh MinecraftServer in each test. World joins, logins and
 * logouts are expected to null the join and leave messages in the running server's player list.
 * Server chat that announces a join or leave is expected to be cancelled. The mod is loaded once
 * per class, while each test starts its own server in startServer and stops it in stopServer.
 */
package com.syroren.nojoinleavemessages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.ConfigurationManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class EventHandlerTest {

    private final World world = new World(false);
    /**
     * A server-side player with no connection, since none of these tests looks at a channel.
     */
    private final EntityPlayerMP player = new EntityPlayerMP(world, null);
    private MinecraftServer server;
    private ConfigurationManager playerList;

    @BeforeClass
    public static void loadMod() {
        NoJoinLeaveMessages mod = new NoJoinLeaveMessages();
        mod.preInit(new FMLPreInitializationEvent());
        mod.init(new FMLInitializationEvent());
    }

    @Before
    public void startServer() {
        // The new server becomes the running one, and playerList keeps its list for the
        // assertions.
        server = new MinecraftServer();
        playerList = server.func_71203_ab();
    }

    @After
    public void stopServer() {
        // stop clears the running slot only if this server still holds it.
        server.stop();
    }

    /**
     * Logins and logouts go on the FML bus, while world joins and chat go on the Forge bus.
     */
    private void postFml(Event event) {
        FMLCommonHandler.instance().bus().post(event);
    }

    @Test
    public void joiningWorldClearsFirstListedMessageForServerSidePlayersOnly() {
        // A player in a client-side world and a non-player entity must both leave the join message
        // untouched.
        World clientWorld = new World(true);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new EntityPlayerMP(clientWorld, null), clientWorld));
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new Entity(world), world));
        assertNotNull(playerList.field_148771_f);

        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(player, world));
        // A server-side player joining a world clears only the join message, and the leave message
        // stays set.
        assertNull(playerList.field_148771_f);
        assertNotNull(playerList.field_148769_h);
    }

    @Test
    public void loginAndLogoutEachClearBothMessages() {
        postFml(new PlayerEvent.PlayerLoggedInEvent(player));
        assertNull(playerList.field_148771_f);
        assertNull(playerList.field_148769_h);

        // A new server with both messages set, so the logout is checked on its own rather than on
        // fields the login already cleared.
        playerList = new MinecraftServer().func_71203_ab();
        postFml(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertNull(playerList.field_148771_f);
        assertNull(playerList.field_148769_h);
    }

    @Test
    public void loginWithNoServerRunningThrowsNothing() {
        // With no server running, a login must not throw.
        server.stop();
        postFml(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Test
    public void chatAnnouncingJoinOrLeaveIsCancelled() {
        // post answers whether the event was cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(
                new ServerChatEvent(player, new ChatComponentTranslation("Steve joined the game"))));
        // Upper case still matches, so the match ignores case.
        assertTrue(MinecraftForge.EVENT_BUS.post(
                new ServerChatEvent(player, new ChatComponentTranslation("Alex LEFT THE GAME"))));
        // "left the game" in the middle of a line is not enough to cancel it.
        assertFalse(MinecraftForge.EVENT_BUS.post(
                new ServerChatEvent(player, new ChatComponentTranslation("Steve I left the game for a bit"))));
    }
}

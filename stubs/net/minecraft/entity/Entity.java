// Stand-in for the host (Minecraft 1.7.10 and Forge), not part of the mod: only what the mod uses.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {

    /** The world this entity is in. */
    public World field_70170_p;

    public Entity(World world) {
        field_70170_p = world;
    }
}

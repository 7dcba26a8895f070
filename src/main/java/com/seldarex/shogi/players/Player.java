package com.seldarex.shogi.players;

import com.seldarex.shogi.GenericOpponent;

/**
 * Opponent that only supplies its name, "Player".
 */
public class Player extends GenericOpponent {

    /**
     * The only behaviour this class adds is its name.
     */
    @Override
    public String getPlayer() {
        return "Player";
    }

}

/*
 * Hosts the shogi game as a Swing applet and links it to a server-side AI over XML-RPC. When the
 * browser starts the applet, start() records the document base, fills an image cache keyed by
 * relative path, stores itself in the static scl and passes itself to Shogi.runShogi. The two
 * server wrappers call execute, which builds the XML-RPC client on first use. Server failures are
 * printed and turned into an empty string instead of being thrown.
 */
package com.dalvevia;

import com.seldarex.shogi.Shogi;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JApplet;

import org.apache.xmlrpc.applet.SimpleXmlRpcClient;

public class DalveViaLite extends JApplet {
    /**
     * Created on first use by execute through initClient, and stays null if building the URL or
     * the client fails.
     */
    SimpleXmlRpcClient client = null;

    /**
     * Set to the running instance in start(). The server wrappers call through it, not this, so
     * before start() they hit a null reference, which their catch blocks print before returning an
     * empty string.
     */
    public static DalveViaLite scl = null;
    /**
     * Every image path is resolved against this, so it must be set before loadImage runs; start()
     * assigns it before preloading.
     */
    public URL docbase = null;
    
    public void initClient() {
        try {
            // The leading slash makes the path absolute, so only the protocol, host and port of
            // the code base are kept and its own path is replaced.
            URL url = new URL(getCodeBase(), "/shogi/shogi_ai_server.html");
            client = new SimpleXmlRpcClient(url);
        } catch (Exception e) {
            System.err.println("Error constructing XML-RPC client for " + e.toString() + ": " + e);
        }
    }

    /**
     * Single gateway to the server: method is the remote method name and args are its positional
     * parameters. Remote and transport errors propagate to the caller.
     */
    public Object execute(String method, Vector args) throws Exception {
        if (client == null) {
            initClient();
        }
        return client.execute(method, args);
    }

    
    /**
     * Maps each relative path to one Image, so repeated requests for a path reuse the same object.
     */
    private Hashtable<String,Image> imageCache = new Hashtable<String,Image>();

    public DalveViaLite() {
    }

    public void paint(Graphics g) {
        super.paint(g);
    }
    
    /**
     * Order matters here: docbase must be set before preloadImages because loading resolves
     * against it, and scl must be set before runShogi so the wrappers have an instance to call
     * through.
     */
    public void start(){
    	docbase = getDocumentBase();
        preloadImages();
    	scl = this;
        Shogi.runShogi(this);
    }

    // Loads an image relative to the document base, caching it by path.
    public Image loadImage(String relativePath) {
        // A cached path returns the same Image with no new request. Otherwise getImage returns at
        // once while the picture loads in the background, so the Image may not be fully available
        // yet.
        Image retval = null;
        if(imageCache.containsKey(relativePath)){
        	retval = imageCache.get(relativePath);
        }
        else{
        	retval = getImage(docbase, relativePath);
        	imageCache.put(relativePath, retval);
        }
        
        return retval;
    }

    /**
     * Warms the cache with four boards, then four piece sets of 28 files each, then four reserve
     * images: 120 entries in all.
     */
    private void preloadImages(){
    	loadImage("images/board_castle.gif");
    	loadImage("images/board_egypt.gif");
    	loadImage("images/board_water1.gif");
    	loadImage("images/board_wood1.gif");
    	
    	// Each set has 14 files per side, first w and then b: eight base names, plus a '+' variant
    	// for six of them.
    	loadImage("images/western_wb.png");
    	loadImage("images/western_+wb.png");
    	loadImage("images/western_wg.png");
    	loadImage("images/western_wk.png");
    	loadImage("images/western_wn.png");
    	loadImage("images/western_+wn.png");
    	loadImage("images/western_wl.png");
    	loadImage("images/western_+wl.png");
    	loadImage("images/western_wp.png");
    	loadImage("images/western_+wp.png");
    	loadImage("images/western_wr.png");
    	loadImage("images/western_+wr.png");
    	loadImage("images/western_ws.png");
    	loadImage("images/western_+ws.png");

    	loadImage("images/western_bb.png");
    	loadImage("images/western_+bb.png");
    	loadImage("images/western_bg.png");
    	loadImage("images/western_bk.png");
    	loadImage("images/western_bn.png");
    	loadImage("images/western_+bn.png");
    	loadImage("images/western_bl.png");
    	loadImage("images/western_+bl.png");
    	loadImage("images/western_bp.png");
    	loadImage("images/western_+bp.png");
    	loadImage("images/western_br.png");
    	loadImage("images/western_+br.png");
    	loadImage("images/western_bs.png");
    	loadImage("images/western_+bs.png");

    	loadImage("images/traditional_wb.png");
    	loadImage("images/traditional_+wb.png");
    	loadImage("images/traditional_wg.png");
    	loadImage("images/traditional_wk.png");
    	loadImage("images/traditional_wn.png");
    	loadImage("images/traditional_+wn.png");
    	loadImage("images/traditional_wl.png");
    	loadImage("images/traditional_+wl.png");
    	loadImage("images/traditional_wp.png");
    	loadImage("images/traditional_+wp.png");
    	loadImage("images/traditional_wr.png");
    	loadImage("images/traditional_+wr.png");
    	loadImage("images/traditional_ws.png");
    	loadImage("images/traditional_+ws.png");
    	
    	loadImage("images/traditional_bb.png");
    	loadImage("images/traditional_+bb.png");
    	loadImage("images/traditional_bg.png");
    	loadImage("images/traditional_bk.png");
    	loadImage("images/traditional_bn.png");
    	loadImage("images/traditional_+bn.png");
    	loadImage("images/traditional_bl.png");
    	loadImage("images/traditional_+bl.png");
    	loadImage("images/traditional_bp.png");
    	loadImage("images/traditional_+bp.png");
    	loadImage("images/traditional_br.png");
    	loadImage("images/traditional_+br.png");
    	loadImage("images/traditional_bs.png");
    	loadImage("images/traditional_+bs.png");

    	loadImage("images/davis_wb.png");
    	loadImage("images/davis_+wb.png");
    	loadImage("images/davis_wg.png");
    	loadImage("images/davis_wk.png");
    	loadImage("images/davis_wn.png");
    	loadImage("images/davis_+wn.png");
    	loadImage("images/davis_wl.png");
    	loadImage("images/davis_+wl.png");
    	loadImage("images/davis_wp.png");
    	loadImage("images/davis_+wp.png");
    	loadImage("images/davis_wr.png");
    	loadImage("images/davis_+wr.png");
    	loadImage("images/davis_ws.png");
    	loadImage("images/davis_+ws.png");
    	
    	loadImage("images/davis_bb.png");
    	loadImage("images/davis_+bb.png");
    	loadImage("images/davis_bg.png");
    	loadImage("images/davis_bk.png");
    	loadImage("images/davis_bn.png");
    	loadImage("images/davis_+bn.png");
    	loadImage("images/davis_bl.png");
    	loadImage("images/davis_+bl.png");
    	loadImage("images/davis_bp.png");
    	loadImage("images/davis_+bp.png");
    	loadImage("images/davis_br.png");
    	loadImage("images/davis_+br.png");
    	loadImage("images/davis_bs.png");
    	loadImage("images/davis_+bs.png");
    	
    	loadImage("images/davisbw_wb.png");
    	loadImage("images/davisbw_+wb.png");
    	loadImage("images/davisbw_wg.png");
    	loadImage("images/davisbw_wk.png");
    	loadImage("images/davisbw_wn.png");
    	loadImage("images/davisbw_+wn.png");
    	loadImage("images/davisbw_wl.png");
    	loadImage("images/davisbw_+wl.png");
    	loadImage("images/davisbw_wp.png");
    	loadImage("images/davisbw_+wp.png");
    	loadImage("images/davisbw_wr.png");
    	loadImage("images/davisbw_+wr.png");
    	loadImage("images/davisbw_ws.png");
    	loadImage("images/davisbw_+ws.png");
    	
    	loadImage("images/davisbw_bb.png");
    	loadImage("images/davisbw_+bb.png");
    	loadImage("images/davisbw_bg.png");
    	loadImage("images/davisbw_bk.png");
    	loadImage("images/davisbw_bn.png");
    	loadImage("images/davisbw_+bn.png");
    	loadImage("images/davisbw_bl.png");
    	loadImage("images/davisbw_+bl.png");
    	loadImage("images/davisbw_bp.png");
    	loadImage("images/davisbw_+bp.png");
    	loadImage("images/davisbw_br.png");
    	loadImage("images/davisbw_+br.png");
    	loadImage("images/davisbw_bs.png");
    	loadImage("images/davisbw_+bs.png");    	

    	loadImage("images/reserve_traditional.gif");
    	loadImage("images/reserve_western.gif");
    	loadImage("images/reserve_davis.gif");
    	loadImage("images/reserve_davis_bw.gif");    	
    }
    

    public String getShogiServerAIMove(Vector fromTo){
        String retval = "";
        try{
	        // The reply is cast to String, so a non-string reply raises a ClassCastException that
	        // is caught, and the method returns an empty string.
	        retval = (String)scl.execute("shogiai.getsuggestion", fromTo);
        } catch(Exception e){
        	e.printStackTrace();
        }
        return retval;
    }

    public String announceNewGame(Vector aiColor){
        String retval = "";
        try{
	        // Works the same way as the move request, but calls shogiai.newgame with aiColor as
	        // its arguments.
	        retval = (String)scl.execute("shogiai.newgame", aiColor);
        } catch(Exception e){
        	e.printStackTrace();
        }
        return retval;
    }

    
}

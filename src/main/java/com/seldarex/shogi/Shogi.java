/*
 * Starts the Swing version of the game. main shows a splash window, builds the frame through
 * runShogi, waits about a second, then hides the splash and sizes and centres the frame around a
 * fixed 495 by 460 play area. runShogi starts a background thread that builds AIUtil's move table,
 * asks Controller for the default game, installs the Game, Opponent, Tokens and Help menus, and
 * places a BoardView and a ReservoirView in the container's content pane, registering both with
 * Controller. Each menu item gets its own small ActionListener class, and the style listener reads
 * the views back through Controller, so runShogi must have run first.
 */
package com.seldarex.shogi;

import com.seldarex.shogi.help.AboutFrame;
import com.seldarex.shogi.help.BoardGameFrame;
import com.seldarex.shogi.help.DistributionFrame;
import com.seldarex.shogi.help.RulesFrame;
import com.seldarex.shogi.help.UpgradesFrame;
import com.seldarex.shogi.players.AIBob;
import com.seldarex.shogi.players.AIChance;
import com.seldarex.shogi.players.AIEsther;
import com.seldarex.shogi.players.AIPierce;
import com.seldarex.shogi.view.BoardClicked;
import com.seldarex.shogi.view.BoardView;
import com.seldarex.shogi.view.ReservoirClicked;
import com.seldarex.shogi.view.ReservoirView;
import com.seldarex.util.VersionChecker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;

public class Shogi {

	public static final int TRIAL_VERSION = 0;
	public static final int FULL_VERSION = 1;
	
	public static final boolean AI_VS_AI = false;
	
	//****** VERSION SELECTION ***************************
	public static final int          VERSION = TRIAL_VERSION;            
    /**
     * Set by runShogi, which also registers the same view with Controller; it stays null until
     * runShogi runs.
     */
    public static BoardView boardView = null;
	//***************************************************
	
    private static JFrame game = null;
    /**
     * Reservoir panel created by runShogi and placed at the content pane's origin, to the left of
     * the board.
     */
    private static ReservoirView reserve = null;
    
	public Shogi() {
	}
	
	public static void main(String[] args) {
		
		// The 257 by 400 splash is centred on the screen; on a 1920 by 1080 screen its corner
		// lands at ((1920-257)/2, (1080-400)/2) = (831, 340) with integer division.
		JWindow window = new JWindow();
		window.setSize(257, 400);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		window.setLocation((d.width - 257)/2, (d.height - 400)/2);
		// The image is looked up on the classpath through the system class loader.
		JLabel picLabel = new JLabel( new ImageIcon(ClassLoader.getSystemResource("images/splash.gif")));
		window.getContentPane().add( picLabel, BorderLayout.CENTER);
		window.setVisible(true);
		
	    game = new JFrame( "Shogi For You and Me v1.1 **Free Trial**" );
	    game.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    // runShogi runs while the splash is still up, so the menu bar and views already exist when
	    // the frame is measured below.
	    runShogi(game);
	    
	    //SET GAME's SIZE & LOCATION
	    try {
	    	// The pause keeps the splash visible for about a second; an interruption only shortens
	    	// the wait.
	    	Thread.sleep(1000);
	    } catch( Exception e) {
	    	//do nothing
	    }
	    window.setVisible(false);
	    picLabel = null;
	    
	    // The frame is shown before it is measured, because its insets and the menu bar's height
	    // can read as zero until the frame has been realized on screen.
	    game.setVisible(true);
	    
	    Insets i = game.getInsets();
	    
	    int menuBarHeight = game.getJMenuBar().getSize().height;
	    int gameWidth  = 495;
	    int gameHeight = 460;
	    // Borders and the menu bar are added to the 495 by 460 play area; for example, insets of
	    // 30 top and 8 left, right and bottom with a 23-pixel menu bar give 495+8+8 = 511 by
	    // 460+30+8+23 = 521.
	    game.setSize(gameWidth + i.left + i.right, gameHeight + i.bottom + i.top + menuBarHeight);
	   	    
	    int gameLocX = (d.width - game.getWidth()) / 2;
	    int gameLocY = (d.height - game.getHeight()) / 2;
	    game.setLocation(gameLocX, gameLocY);
	    
	    game.setVisible(false);
	    game.setVisible(true);
	    // The content pane has no layout manager, so the views keep their fixed positions and
	    // would not follow a resized frame.
	    game.setResizable(false);
	}
	
	/**
	 * Sets up the game inside the given frame or applet: the move table, the default game, the
	 * menu bar, and the board and reservoir views registered with Controller.
	 */
	public static void runShogi(RootPaneContainer container) {
	    // The move table is built on its own thread while the menus and views are set up; an
	    // exception there is only printed, and nothing in this method waits for the thread to
	    // finish.
	    Thread t = new Thread(new Runnable(){
			public void run(){
				try {
				    AIUtil.buildMoveTable();
				} catch(Exception e){
					e.printStackTrace();
				}
			}
	    });
	     
	    t.start();
	    
	    Controller.setupDefaultGame();
	    
	    JMenuBar bar = new JMenuBar();
	    
	    //GAME MENU
	    JMenu gameMenu = new JMenu("Game");
	    gameMenu.setMnemonic(KeyEvent.VK_G);
	    bar.add(gameMenu);
	    JMenuItem newGame = new JMenuItem("New", KeyEvent.VK_N );
	    newGame.addActionListener( new NewMI() );
	    gameMenu.add(newGame);
	    JMenuItem checkForUpdate = new JMenuItem("Check For Update", KeyEvent.VK_U );
	    checkForUpdate.addActionListener( new CheckForUpdateMI() );
	    gameMenu.add(checkForUpdate);
	    gameMenu.addSeparator();
	    JMenuItem quit = new JMenuItem("Quit", KeyEvent.VK_Q );
	    quit.addActionListener( new QuitMI() );
	    gameMenu.add(quit);
	    
	    
	    //OPPONENT MENU
	    JMenu opponent = new JMenu("Opponent");
	    opponent.setMnemonic(KeyEvent.VK_O);
	    bar.add(opponent);
	    JMenuItem move = new JMenuItem("Make Opponent Turn", KeyEvent.VK_M );
	    move.addActionListener( new OpponentMoveNext() );
	    opponent.add( move );
	    opponent.addSeparator();
	    
	    ButtonGroup oppositionSelection = new ButtonGroup();
	    // Bob is installed here to match the Bob radio item, which is the one created selected
	    // below; picking another item replaces the player through Controller.setOpposition.
	    Controller.setOpposition( new AIBob() );
		
		// This item only shows the trial dialog and leaves the current opposition unchanged.
		JRadioButtonMenuItem timmy = new JRadioButtonMenuItem("AI Timmy (Above Average)", false);
		timmy.addActionListener( new Shogi.AITimmyMI() );
		timmy.setMnemonic( java.awt.event.KeyEvent.VK_T);
		oppositionSelection.add(timmy);
	    opponent.add( timmy );
	    
		JRadioButtonMenuItem bob = new JRadioButtonMenuItem("AI Bob (Average)", true);
		bob.addActionListener( new Shogi.AIBobMI() );
		bob.setMnemonic( java.awt.event.KeyEvent.VK_B);
		oppositionSelection.add(bob);
	    opponent.add( bob );
	    
		JRadioButtonMenuItem esther = new JRadioButtonMenuItem("AI Esther (Novice)", false);
		esther.addActionListener( new Shogi.AIEstherMI() );
		esther.setMnemonic( java.awt.event.KeyEvent.VK_E);
		oppositionSelection.add(esther);
	    opponent.add( esther );
	    
	    JRadioButtonMenuItem chance = new JRadioButtonMenuItem("AI Chance (Easy)", false);
		chance.addActionListener( new Shogi.AIChanceMI() );
		chance.setMnemonic( java.awt.event.KeyEvent.VK_C);
		oppositionSelection.add(chance);
	    opponent.add( chance );
	    
	    JRadioButtonMenuItem pierce = new JRadioButtonMenuItem("AI Pierce (Too Easy)", false);
		pierce.addActionListener( new Shogi.AIPierceMI() );
		pierce.setMnemonic( java.awt.event.KeyEvent.VK_P);
		oppositionSelection.add(pierce);
	    opponent.add( pierce );

	    
	    //TOKENS MENU
	    JMenu tokens = new JMenu("Tokens");
	    tokens.setMnemonic(KeyEvent.VK_T);
	    bar.add(tokens);
	    
	    ButtonGroup selection = new ButtonGroup();
	    // Default Style starts selected; the Traditional item only shows the trial dialog.
	    JRadioButtonMenuItem davisStdButton = new JRadioButtonMenuItem("Default Style", true);
	    davisStdButton.addActionListener( new DavisStyleMI() );
	    davisStdButton.setMnemonic( java.awt.event.KeyEvent.VK_D);
	    selection.add(davisStdButton);
	    tokens.add( davisStdButton );
	    
	    JRadioButtonMenuItem tradStdButton = new JRadioButtonMenuItem("Traditional Style", false);
	    tradStdButton.addActionListener( new TraditionalStyleMI() );
	    tradStdButton.setMnemonic( java.awt.event.KeyEvent.VK_R);
	    selection.add(tradStdButton);
	    tokens.add( tradStdButton );
	    
	    //HELP MENU
	    JMenu help = new JMenu("Help");
	    help.setMnemonic(KeyEvent.VK_H);
	    bar.add(help);
	    JMenuItem about = new JMenuItem("About Shogi For You and Me", KeyEvent.VK_A );
	    about.addActionListener(new AboutShogiForRealPeopleMI());
	    help.add( about );
	    JMenuItem distrib = new JMenuItem("Distribution", KeyEvent.VK_D );
	    distrib.addActionListener(new DistributionMI());
	    help.add( distrib );
	    JMenuItem rulesOfShogi = new JMenuItem("Rules", KeyEvent.VK_R );
	    rulesOfShogi.addActionListener(new RulesOfShogiMI());
	    help.add( rulesOfShogi );
	    help.addSeparator();
	    JMenuItem boardGame = new JMenuItem("Board Game", KeyEvent.VK_B );
	    boardGame.addActionListener( new BoardGameMI() );
	    help.add( boardGame );
	    JMenuItem upgrade = new JMenuItem("Upgrades", KeyEvent.VK_U );
	    upgrade.addActionListener( new UpgradeMI() );
	    help.add( upgrade );
	   
	    // The menu bar is attached through the root pane, so this works for any RootPaneContainer,
	    // whether a frame or an applet.
	    container.getRootPane().setJMenuBar(bar);
	  
	    boardView = new BoardView(); 
	    reserve = new ReservoirView();
	    // The views are registered with Controller because listeners such as DavisStyleMI fetch
	    // them from there rather than from these locals.
	    Controller.setReservoirView( reserve );
	    
	    boardView.addMouseListener( new BoardClicked() );
	    reserve.addMouseListener( new ReservoirClicked() );
	    Controller.setBoardView( boardView );
	    
	    // With a null layout, each view is placed only by setLocation and its size is not set
	    // here; the board starts 134 pixels to the right of the reservoir's origin.
	    container.getContentPane().setLayout(null);
	    container.getContentPane().add(boardView);
	    container.getContentPane().add(reserve);
	    boardView.setLocation(134, 0);
	    reserve.setLocation(0, 0);
	}
	
	//----------------IMPLEMENT MENU ITEM INTERFACES------------------------------------
	private static class NewMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			Controller.newGame();
		}
	}
	
	private static class CheckForUpdateMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// The check runs on a new thread so the menu's event thread returns at once.
			Thread t = new Thread( new Runnable(){
				public void run(){
					VersionChecker vc = new VersionChecker();
				    vc.check("1.1.0","http://www.shogi-vendor.example/versions/shogi1.html");
				}
			});
			t.start();
		}
	}
	
	private static class QuitMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Ends the whole JVM, including any background threads still running.
			System.exit(0);
		}
	}
	
	private static class OpponentMoveNext implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Controller.turnFinished runs on a fresh thread per click, so the event dispatch
			// thread stays free to paint meanwhile.
			Thread t = new Thread( new Runnable(){
				public void run(){
					Controller.turnFinished();
				}
			});
			t.start();
		}
	}
	
	private static class AITimmyMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			JOptionPane.showMessageDialog(null, "This feature is available in the full version. \nPurchase the full version at www.shogi-vendor.example", "Trial Version Only", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private static class AIBobMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Each selection builds a new player object and hands it to Controller.
			Controller.setOpposition( new AIBob() );
		}
	}
	
	private static class AIEstherMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			Controller.setOpposition( new AIEsther() );
		}
	}
	
	private static class AIChanceMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			Controller.setOpposition( new AIChance() );
		}
	}
	
	private static class AIPierceMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			Controller.setOpposition( new AIPierce() );
		}
	}
	
	private static class DavisStyleMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Both views are switched to the same BoardView constant; after the style is set, the
			// board reloads its pieces from the static tokenStyle, and then both panels are
			// repainted.
			BoardView.setStyle(BoardView.DAVIS_STYLE_SMALL);
			ReservoirView.setStyle(BoardView.DAVIS_STYLE_SMALL);
			
			Controller.getBoardView().pieceLoader(BoardView.tokenStyle);
			
			Controller.getBoardView().repaint();
			Controller.getReservoirView().repaint();
		}
	}
	
	private static class TraditionalStyleMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Same trial-only dialog as the Timmy item; the token style is not changed.
			JOptionPane.showMessageDialog(null, "This feature is available in the full version. \nPurchase the full version at www.shogi-vendor.example", "Trial Version Only", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private static class AboutShogiForRealPeopleMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Each Help item calls the static show method of its frame class.
			AboutFrame.show();		
		}
	}
	
	private static class DistributionMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			DistributionFrame.show();		
		}
	}
	
	private static class RulesOfShogiMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			RulesFrame.show();		
		}
	}
	
	private static class BoardGameMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			BoardGameFrame.show();		
		}
	}
	
	private static class UpgradeMI implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			UpgradesFrame.show();		
		}
	}
	//--------------DONE WITH IMPLEMENTING MENU ITEM INTERFACES-----------------------------
	
}

/*
 * Gathers a frame and action description through SAX callbacks into flat lists of attribute
 * strings and per-frame and per-action counts, which SpriteSheet reads to rebuild its tables. Each
 * Frame or Action start stores the running count of the element before it and restarts the count,
 * and endDocument stores the last one. Each count list therefore starts with the count seen before
 * the first element, and consumers skip entry 0.
 */
package com.raldario.hero;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class FrameParser extends DefaultHandler{
	public int frameCount;
	public int actionCount;
	public ArrayList frameSpriteCounts;
	public ArrayList actionSequenceCounts;
	public int currentFrameSprites;
	public int currentActionSequences;
	public ArrayList moduleIds;
	public ArrayList spriteIds;
    public ArrayList sequenceIds;
	
    public FrameParser(){
    	frameCount = 0;
    	actionCount = 0;
    	frameSpriteCounts = new ArrayList();
    	actionSequenceCounts = new ArrayList();
    	currentFrameSprites = 0;
    	currentActionSequences = 0;
    	moduleIds = new ArrayList();
        spriteIds = new ArrayList();
        sequenceIds = new ArrayList();
    }
    
    @Override
    public final void endDocument(){
    	frameSpriteCounts.add(String.valueOf(currentFrameSprites));
    	actionSequenceCounts.add(String.valueOf(currentActionSequences));
    }
    
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes){
    	if("Frame".equals(localName)){
    		frameCount++;
    		frameSpriteCounts.add(String.valueOf(currentFrameSprites));
    		currentFrameSprites = 0;
    	}else if("Action".equals(localName)){
    		actionCount++;
    		actionSequenceCounts.add(String.valueOf(currentActionSequences));
    		currentActionSequences = 0;
    	}
        for (int i = 0; i < attributes.getLength(); i++) {
            if ("Module".equals(localName))
            	moduleIds.add(attributes.getValue(attributes.getQName(i)));
            else if ("Sprite".equals(localName))
            {
            	// Only the m02, m12 and module_id attributes are kept, in the order the parser
            	// reports them. Each one raises the current frame's count, so a sprite with all
            	// three counts as three.
            	if("m02".equals(attributes.getQName(i)) || "m12".equals(attributes.getQName(i)) || "module_id".equals(attributes.getQName(i))){
            		spriteIds.add(attributes.getValue(attributes.getQName(i)));
                    
                    currentFrameSprites++;
            	}
            } else if ("Sequence".equals(localName) && "id".equals(attributes.getQName(i)))
            {
            	sequenceIds.add(attributes.getValue(attributes.getQName(i)));
            	currentActionSequences++;
            }
        }
    }
}

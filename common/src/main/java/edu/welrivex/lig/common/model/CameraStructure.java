/*
 * Holds one camera_struct XML record as plain string fields, bound by Simple XML annotations so
 * BaseModel.toXml can write it and a Persister can read it back. Each element is optional: an
 * element missing on input leaves its field null, and a null field is left out on output. Nothing
 * is parsed or checked here, so numbers, times and dates stay as the text the XML holds. The
 * getters and setters only expose the fields and share no other state.
 */
package edu.welrivex.lig.common.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * toXml writes the record under this element name, which is independent of the class name, so the
 * class can be renamed without changing the XML.
 */
@Root(name = "camera_struct")
public class CameraStructure extends BaseModel {

	/**
	 * Without a name attribute the tag is the field name itself, here object, so renaming such a
	 * field changes the XML tag it reads and writes.
	 */
	@Element(required = false)
	private String object;
	
	@Element(required = false)
	private String title;
	
	/**
	 * A name attribute decouples tag and field: the hyphenated ut-date fills utDate, so the field
	 * can be renamed while the tag must stay as spelled.
	 */
	@Element(required = false, name = "ut-date")
	private String utDate;
	
	/**
	 * comment1 and comment2 are two separate elements; nothing joins or orders them.
	 */
	@Element(required = false)
	private String comment1;
	
	@Element(required = false)
	private String comment2;
	
	/**
	 * Start and end times are two independent strings; nothing checks that either is well formed
	 * or that one precedes the other.
	 */
	@Element(required = false, name = "start-time")
	private String startTime;
	
	@Element(required = false, name = "end-time")
	private String endTime;
	
	@Element(required = false)
	private String mode;
	
	@Element(required = false)
	private String frame;
	
	/**
	 * exp-time and exp-timeusecs are distinct elements with no link between them; the second tag
	 * has no hyphen before usecs, so incoming XML must use exactly that spelling to fill this
	 * field.
	 */
	@Element(required = false, name = "exp-time")
	private String expTime;
	
	@Element(required = false, name = "exp-timeusecs")
	private String expTimeusecs;
	
	/**
	 * interval and interval-usecs form a similar pair, but here the tag keeps the hyphen.
	 */
	@Element(required = false)
	private String interval;
	
	@Element(required = false, name = "interval-usecs")
	private String intervalUsecs;
	
	/**
	 * num-exp fills numExp, while the separate tag exp-num near the end fills expNumber; the two
	 * fields can hold different values.
	 */
	@Element(required = false, name = "num-exp")
	private String numExp;
	
	/**
	 * amplifier and amp are two different tags kept in separate fields.
	 */
	@Element(required = false)
	private String amplifier;
	
	@Element(required = false)
	private String trigger;
	
	/**
	 * row-bin and col-bin stay strings, so a value such as 2 is held as the text 2 and never
	 * checked against row or col.
	 */
	@Element(required = false, name = "row-bin")
	private String rowBin;
	
	@Element(required = false, name = "col-bin")
	private String colBin;
	
	@Element(required = false)
	private String oscans;
	
	@Element(required = false)
	private String oclocks;
	
	/**
	 * num-rshifts and shift-width are stored independently; nothing is computed from them here.
	 */
	@Element(required = false, name = "num-rshifts")
	private String numRshifts;
	
	@Element(required = false, name = "shift-width")
	private String shiftWidth;
	
	/**
	 * iframes has no name attribute, so its tag is iframes, unlike num-frame just below, which
	 * maps to numFrame.
	 */
	@Element(required = false)
	private String iframes;
	
	@Element(required = false, name = "num-frame")
	private String numFrame;
	
	/**
	 * cur-sub, sublist and subno are three separate values; none is checked against the others.
	 */
	@Element(required = false, name = "cur-sub")
	private String curSub;
	
	@Element(required = false)
	private String sublist;
	
	@Element(required = false)
	private String subno;
	
	/**
	 * x1, xsize, y1 and ysize use their field names as tags; no bounds are checked, so text such
	 * as -5 is accepted as is.
	 */
	@Element(required = false)
	private String x1;
	
	@Element(required = false)
	private String xsize;
	
	@Element(required = false)
	private String y1;
	
	@Element(required = false)
	private String ysize;
	
	@Element(required = false)
	private String camera;
	
	@Element(required = false)
	private String func;
	
	/**
	 * def-row and def-col are separate from row, col and the row-bin and col-bin pair; each tag
	 * fills only its own field.
	 */
	@Element(required = false, name = "def-row")
	private String defRow;
	
	@Element(required = false, name = "def-col")
	private String defCol;
	
	@Element(required = false)
	private String pscans;
	
	@Element(required = false)
	private String amp;
	
	@Element(required = false)
	private String gain;
	
	@Element(required = false)
	private String speed;
	
	@Element(required = false)
	private String deinterlace;
	
	@Element(required = false)
	private String atod;
	
	/**
	 * pix-time, dark-time and exp-multi are raw text; nothing here combines them with exp-time.
	 */
	@Element(required = false, name = "pix-time")
	private String pixTime;
	
	@Element(required = false, name = "dark-time")
	private String darkTime;
	
	@Element(required = false, name = "exp-multi")
	private String expMulti;
	
	@Element(required = false)
	private String row;
	
	@Element(required = false)
	private String col;
	
	@Element(required = false, name = "pre-rskip")
	private String preRskip;
	
	@Element(required = false)
	private String pixelcube;
	
	/**
	 * A field named error is plain data like the rest; setting it throws nothing and only adds its
	 * element to the XML.
	 */
	@Element(required = false)
	private String error;
	
	@Element(required = false)
	private String quads;
	
	@Element(required = false)
	private String cds;
	
	@Element(required = false)
	private String coadd;
	
	@Element(required = false)
	private String fowler;
	
	@Element(required = false)
	private String linesample;
	
	@Element(required = false)
	private String purge;
	
	/**
	 * lst-obs maps to lstObs and, like ut-date, is kept as unparsed text.
	 */
	@Element(required = false, name = "lst-obs")
	private String lstObs;
	
	/**
	 * cam-identity and cam-file are hyphenated tags, whereas camtemp, coldhead and settemp below
	 * have no name attribute and use their field names directly.
	 */
	@Element(required = false, name = "cam-identity")
	private String camIdentity;
	
	@Element(required = false, name = "cam-file")
	private String camFile;
	
	@Element(required = false)
	private String camtemp;
	
	@Element(required = false)
	private String coldhead;
	
	@Element(required = false)
	private String settemp;
	
	/**
	 * pix-size and pix-scale hold text as received; no conversion between them happens in this
	 * class.
	 */
	@Element(required = false, name = "pix-size")
	private String pixSize;
	
	@Element(required = false, name = "pix-scale")
	private String pixScale;
	
	@Element(required = false)
	private String rowtime;
	
	@Element(required = false)
	private String idlefrac;
	
	/**
	 * Maps the tag exp-num, which differs from num-exp held in numExp.
	 */
	@Element(required = false, name = "exp-num")
	private String expNumber;
	
	/**
	 * Each accessor returns the stored string as is, including null when the element was missing;
	 * each setter accepts any string, and null drops the element from the next toXml output.
	 */
	public String getCamera() {
		return camera;
	}

	public void setCamera(String camera) {
		this.camera = camera;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getFrame() {
		return frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public String getDefRow() {
		return defRow;
	}

	public void setDefRow(String defRow) {
		this.defRow = defRow;
	}

	public String getDefCol() {
		return defCol;
	}

	public void setDefCol(String defCol) {
		this.defCol = defCol;
	}

	public String getPscans() {
		return pscans;
	}

	public void setPscans(String pscans) {
		this.pscans = pscans;
	}

	public String getOscans() {
		return oscans;
	}

	public void setOscans(String oscans) {
		this.oscans = oscans;
	}

	public String getOclocks() {
		return oclocks;
	}

	public void setOclocks(String oclocks) {
		this.oclocks = oclocks;
	}

	public String getAmp() {
		return amp;
	}

	public void setAmp(String amp) {
		this.amp = amp;
	}

	public String getGain() {
		return gain;
	}

	public void setGain(String gain) {
		this.gain = gain;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getDeinterlace() {
		return deinterlace;
	}

	public void setDeinterlace(String deinterlace) {
		this.deinterlace = deinterlace;
	}

	public String getAtod() {
		return atod;
	}

	public void setAtod(String atod) {
		this.atod = atod;
	}

	public String getPixTime() {
		return pixTime;
	}

	public void setPixTime(String pixTime) {
		this.pixTime = pixTime;
	}

	/**
	 * Returns unparsed text; a caller that needs a number must handle null and non-numeric values
	 * itself.
	 */
	public String getExpTime() {
		return expTime;
	}

	public void setExpTime(String expTime) {
		this.expTime = expTime;
	}

	public String getDarkTime() {
		return darkTime;
	}

	public void setDarkTime(String darkTime) {
		this.darkTime = darkTime;
	}

	public String getExpMulti() {
		return expMulti;
	}

	public void setExpMulti(String expMulti) {
		this.expMulti = expMulti;
	}

	/**
	 * Reads exp-timeusecs, not exp-time; the two setters update separate fields.
	 */
	public String getExpTimeusecs() {
		return expTimeusecs;
	}

	public void setExpTimeusecs(String expTimeusecs) {
		this.expTimeusecs = expTimeusecs;
	}

	/**
	 * Reads num-exp; getExpNumber near the end reads exp-num instead.
	 */
	public String getNumExp() {
		return numExp;
	}

	public void setNumExp(String numExp) {
		this.numExp = numExp;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public String getCol() {
		return col;
	}

	public void setCol(String col) {
		this.col = col;
	}

	public String getRowBin() {
		return rowBin;
	}

	public void setRowBin(String rowBin) {
		this.rowBin = rowBin;
	}

	public String getColBin() {
		return colBin;
	}

	public void setColBin(String colBin) {
		this.colBin = colBin;
	}

	public String getPreRskip() {
		return preRskip;
	}

	public void setPreRskip(String preRskip) {
		this.preRskip = preRskip;
	}

	public String getNumRshifts() {
		return numRshifts;
	}

	public void setNumRshifts(String numRshifts) {
		this.numRshifts = numRshifts;
	}

	public String getShiftWidth() {
		return shiftWidth;
	}

	public void setShiftWidth(String shiftWidth) {
		this.shiftWidth = shiftWidth;
	}

	public String getTrigger() {
		return trigger;
	}

	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getIntervalUsecs() {
		return intervalUsecs;
	}

	public void setIntervalUsecs(String intervalUsecs) {
		this.intervalUsecs = intervalUsecs;
	}

	public String getIframes() {
		return iframes;
	}

	public void setIframes(String iframes) {
		this.iframes = iframes;
	}

	public String getNumFrame() {
		return numFrame;
	}

	public void setNumFrame(String numFrame) {
		this.numFrame = numFrame;
	}

	public String getPixelcube() {
		return pixelcube;
	}

	public void setPixelcube(String pixelcube) {
		this.pixelcube = pixelcube;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getQuads() {
		return quads;
	}

	public void setQuads(String quads) {
		this.quads = quads;
	}

	public String getCds() {
		return cds;
	}

	public void setCds(String cds) {
		this.cds = cds;
	}

	public String getCoadd() {
		return coadd;
	}

	public void setCoadd(String coadd) {
		this.coadd = coadd;
	}

	public String getFowler() {
		return fowler;
	}

	public void setFowler(String fowler) {
		this.fowler = fowler;
	}

	public String getLinesample() {
		return linesample;
	}

	public void setLinesample(String linesample) {
		this.linesample = linesample;
	}

	public String getPurge() {
		return purge;
	}

	public void setPurge(String purge) {
		this.purge = purge;
	}

	public String getCurSub() {
		return curSub;
	}

	public void setCurSub(String curSub) {
		this.curSub = curSub;
	}

	public String getSublist() {
		return sublist;
	}

	public void setSublist(String sublist) {
		this.sublist = sublist;
	}

	public String getSubno() {
		return subno;
	}

	public void setSubno(String subno) {
		this.subno = subno;
	}

	/**
	 * Returns x1 exactly as read or set; no check is made against xsize.
	 */
	public String getX1() {
		return x1;
	}

	public void setX1(String x1) {
		this.x1 = x1;
	}

	public String getXsize() {
		return xsize;
	}

	public void setXsize(String xsize) {
		this.xsize = xsize;
	}

	public String getY1() {
		return y1;
	}

	public void setY1(String y1) {
		this.y1 = y1;
	}

	public String getYsize() {
		return ysize;
	}

	public void setYsize(String ysize) {
		this.ysize = ysize;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUtDate() {
		return utDate;
	}

	public void setUtDate(String utDate) {
		this.utDate = utDate;
	}

	public String getLstObs() {
		return lstObs;
	}

	public void setLstObs(String lstObs) {
		this.lstObs = lstObs;
	}

	public String getCamIdentity() {
		return camIdentity;
	}

	public void setCamIdentity(String camIdentity) {
		this.camIdentity = camIdentity;
	}

	public String getAmplifier() {
		return amplifier;
	}

	public void setAmplifier(String amplifier) {
		this.amplifier = amplifier;
	}

	public String getCamFile() {
		return camFile;
	}

	public void setCamFile(String camFile) {
		this.camFile = camFile;
	}

	public String getCamtemp() {
		return camtemp;
	}

	public void setCamtemp(String camtemp) {
		this.camtemp = camtemp;
	}

	public String getColdhead() {
		return coldhead;
	}

	public void setColdhead(String coldhead) {
		this.coldhead = coldhead;
	}

	public String getSettemp() {
		return settemp;
	}

	public void setSettemp(String settemp) {
		this.settemp = settemp;
	}

	public String getPixSize() {
		return pixSize;
	}

	public void setPixSize(String pixSize) {
		this.pixSize = pixSize;
	}

	public String getPixScale() {
		return pixScale;
	}

	public void setPixScale(String pixScale) {
		this.pixScale = pixScale;
	}

	public String getRowtime() {
		return rowtime;
	}

	public void setRowtime(String rowtime) {
		this.rowtime = rowtime;
	}

	public String getIdlefrac() {
		return idlefrac;
	}

	public void setIdlefrac(String idlefrac) {
		this.idlefrac = idlefrac;
	}

	/**
	 * comment1 and comment2 have separate accessors, so setting one leaves the other untouched.
	 */
	public String getComment1() {
		return comment1;
	}

	public void setComment1(String comment1) {
		this.comment1 = comment1;
	}

	public String getComment2() {
		return comment2;
	}

	public void setComment2(String comment2) {
		this.comment2 = comment2;
	}
	
	/**
	 * Reads exp-num; see getNumExp for num-exp.
	 */
	public String getExpNumber() {
		return expNumber;
	}

	public void setExpNumber(String expNumber) {
		this.expNumber = expNumber;
	}

}

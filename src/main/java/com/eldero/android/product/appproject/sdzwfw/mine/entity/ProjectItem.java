/*
 * Carries one record of thirty-five values plus three flags, and lets Android pass it between
 * components as a Parcel. writeToParcel writes each value in a fixed order, and the Parcel
 * constructor reads them back in that same order. The Long goes through writeValue, the four ints
 * through writeInt and the flags as single bytes, so the two methods must change together. CREATOR
 * is what the platform calls to rebuild an instance from a parcel. The last group of methods reads
 * and writes some fields under a second set of names, so both sets of accessors share the same
 * storage.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectItem implements Parcelable {
    /**
     * The Parcelable contract requires this public static field under exactly this name; the
     * platform looks it up reflectively to rebuild a ProjectItem from a parcel.
     */
    public static final Parcelable.Creator<ProjectItem> CREATOR = new Parcelable.Creator<ProjectItem>() {
        @Override
        public ProjectItem createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which consumes the values in writeToParcel
            // order.
            return new ProjectItem(parcel);
        }

        @Override
        public ProjectItem[] newArray(int size) {
            // Only allocates the array, so every slot starts null.
            return new ProjectItem[size];
        }
    };

    /**
     * Boxed so it can be null; writeValue and readValue carry that null across a parcel, which a
     * primitive writeLong could not.
     */
    private Long id;
    private String itemNo;
    private String itemName;
    private String nodeName;
    private String projectName;
    private String serialNo;
    private String projPwd;
    private String receiveTime;
    private String applyName;
    private String contactMan;
    private String region;
    private String receiveName;
    private String deptId;
    /**
     * pages, sortOrder, score and level are primitive ints, so they default to 0 when unset and
     * never read back as null.
     */
    private int pages;
    private int sortOrder;
    private String remark;
    private String status;
    private String handleType;
    private String count;
    private String type;
    private String address;
    private String phone;
    private int score;
    private int level;
    private String email;
    private String mobile;
    private String timePromise;
    private String timeBackFlag;
    private String window;
    private String infoUrl;
    private String projectState;
    private String finishContent;
    private String timeOrderNo;
    private String timeOrderBeginTime;
    private String projectId;

    /**
     * The long constructor does not set these three flags, so there and in the no-arg constructor
     * they keep their false defaults. Afterwards they change only through the Parcel constructor
     * or, for the public selected, by direct assignment.
     */
    private boolean starred = false;
    private boolean finished;
    public boolean selected = false;

    /**
     * Leaves the id and every string null, the ints 0 and the flags false.
     */
    public ProjectItem() {
    }

    /**
     * Copies each argument into the field of the same name, in declaration order. Swapping two
     * adjacent String arguments compiles silently, so callers must follow this order exactly.
     */
    public ProjectItem(Long id,
                       String itemNo,
                       String itemName,
                       String nodeName,
                       String projectName,
                       String serialNo,
                       String projPwd,
                       String receiveTime,
                       String applyName,
                       String contactMan,
                       String region,
                       String receiveName,
                       String deptId,
                       int pages,
                       int sortOrder,
                       String remark,
                       String status,
                       String handleType,
                       String count,
                       String type,
                       String address,
                       String phone,
                       int score,
                       int level,
                       String email,
                       String mobile,
                       String timePromise,
                       String timeBackFlag,
                       String window,
                       String infoUrl,
                       String projectState,
                       String finishContent,
                       String timeOrderNo,
                       String timeOrderBeginTime,
                       String projectId) {
        this.id = id;
        this.itemNo = itemNo;
        this.itemName = itemName;
        this.nodeName = nodeName;
        this.projectName = projectName;
        this.serialNo = serialNo;
        this.projPwd = projPwd;
        this.receiveTime = receiveTime;
        this.applyName = applyName;
        this.contactMan = contactMan;
        this.region = region;
        this.receiveName = receiveName;
        this.deptId = deptId;
        this.pages = pages;
        this.sortOrder = sortOrder;
        this.remark = remark;
        this.status = status;
        this.handleType = handleType;
        this.count = count;
        this.type = type;
        this.address = address;
        this.phone = phone;
        this.score = score;
        this.level = level;
        this.email = email;
        this.mobile = mobile;
        this.timePromise = timePromise;
        this.timeBackFlag = timeBackFlag;
        this.window = window;
        this.infoUrl = infoUrl;
        this.projectState = projectState;
        this.finishContent = finishContent;
        this.timeOrderNo = timeOrderNo;
        this.timeOrderBeginTime = timeOrderBeginTime;
        this.projectId = projectId;
    }

    /**
     * Called from CREATOR. It consumes exactly the sequence that writeToParcel produced, so it
     * must start at the position where that sequence begins.
     */
    protected ProjectItem(Parcel parcel) {
        // readValue returns null when null was written, and the cast matches the writeValue call
        // in writeToParcel.
        id = (Long) parcel.readValue(Long.class.getClassLoader());
        itemNo = parcel.readString();
        itemName = parcel.readString();
        nodeName = parcel.readString();
        projectName = parcel.readString();
        serialNo = parcel.readString();
        projPwd = parcel.readString();
        receiveTime = parcel.readString();
        applyName = parcel.readString();
        contactMan = parcel.readString();
        region = parcel.readString();
        receiveName = parcel.readString();
        deptId = parcel.readString();
        // pages and sortOrder sit between deptId and remark as raw ints, and these readInt calls
        // must line up with the two writeInt calls in the same position.
        pages = parcel.readInt();
        sortOrder = parcel.readInt();
        remark = parcel.readString();
        status = parcel.readString();
        handleType = parcel.readString();
        count = parcel.readString();
        type = parcel.readString();
        address = parcel.readString();
        phone = parcel.readString();
        score = parcel.readInt();
        level = parcel.readInt();
        email = parcel.readString();
        mobile = parcel.readString();
        timePromise = parcel.readString();
        timeBackFlag = parcel.readString();
        window = parcel.readString();
        infoUrl = parcel.readString();
        projectState = parcel.readString();
        finishContent = parcel.readString();
        timeOrderNo = parcel.readString();
        // Each flag takes one byte, and any non-zero byte reads as true. The flags sit after
        // timeOrderNo and before timeOrderBeginTime on both sides, so moving one on only one side
        // shifts every later read.
        starred = parcel.readByte() != 0;
        finished = parcel.readByte() != 0;
        selected = parcel.readByte() != 0;
        timeOrderBeginTime = parcel.readString();
        projectId = parcel.readString();
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContactMan() {
        return contactMan;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getPages() {
        return pages;
    }

    public String getRegion() {
        return region;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Long getId() {
        return id;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getCount() {
        return count;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimePromise() {
        return timePromise;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRemark() {
        return remark;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getEmail() {
        return email;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    /**
     * The flags argument is not consulted. writeString accepts null, so a null text field comes
     * back as null rather than as empty text.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue records a type tag before the number, so a null id costs only the tag and
        // reads back as null.
        parcel.writeValue(id);
        parcel.writeString(itemNo);
        parcel.writeString(itemName);
        parcel.writeString(nodeName);
        parcel.writeString(projectName);
        parcel.writeString(serialNo);
        parcel.writeString(projPwd);
        parcel.writeString(receiveTime);
        parcel.writeString(applyName);
        parcel.writeString(contactMan);
        parcel.writeString(region);
        parcel.writeString(receiveName);
        parcel.writeString(deptId);
        parcel.writeInt(pages);
        parcel.writeInt(sortOrder);
        parcel.writeString(remark);
        parcel.writeString(status);
        parcel.writeString(handleType);
        parcel.writeString(count);
        parcel.writeString(type);
        parcel.writeString(address);
        parcel.writeString(phone);
        parcel.writeInt(score);
        parcel.writeInt(level);
        parcel.writeString(email);
        parcel.writeString(mobile);
        parcel.writeString(timePromise);
        parcel.writeString(timeBackFlag);
        parcel.writeString(window);
        parcel.writeString(infoUrl);
        parcel.writeString(projectState);
        parcel.writeString(finishContent);
        parcel.writeString(timeOrderNo);
        // Written as 1 or 0; for example, starred set to true travels as byte 1 and comes back as
        // true.
        parcel.writeByte(starred ? (byte) 1 : (byte) 0);
        parcel.writeByte(finished ? (byte) 1 : (byte) 0);
        parcel.writeByte(selected ? (byte) 1 : (byte) 0);
        parcel.writeString(timeOrderBeginTime);
        parcel.writeString(projectId);
    }

    public String getApplyName() {
        return applyName;
    }

    public String getProjPwd() {
        return projPwd;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getProjectState() {
        return projectState;
    }

    public String getTimeBackFlag() {
        return timeBackFlag;
    }

    public String getFinishContent() {
        return finishContent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHandleType() {
        return handleType;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getWindow() {
        return window;
    }

    public String getMobile() {
        return mobile;
    }

    public int getScore() {
        return score;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimePromise(String timePromise) {
        this.timePromise = timePromise;
    }

    public int getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTimeOrderBeginTime(String timeOrderBeginTime) {
        this.timeOrderBeginTime = timeOrderBeginTime;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setProjPwd(String projPwd) {
        this.projPwd = projPwd;
    }

    public void setTimeOrderNo(String timeOrderNo) {
        this.timeOrderNo = timeOrderNo;
    }

    public String getTimeOrderBeginTime() {
        return timeOrderBeginTime;
    }

    public void setTimeBackFlag(String timeBackFlag) {
        this.timeBackFlag = timeBackFlag;
    }

    public void setFinishContent(String finishContent) {
        this.finishContent = finishContent;
    }

    public String getTimeOrderNo() {
        return timeOrderNo;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        // Returns 0 to declare that the flattened form holds no file descriptors or other special
        // objects.
        return 0;
    }

    // 作为阅读记录（inforead 表）时的名称：信息 id、栏目 id、类型、音频时长、图片、标题、站点与阅读时间

    public String getInfoId() {
        // Reads itemNo, so setItemNo and this getter share one field.
        return itemNo;
    }

    public String getResourceId() {
        // Reads itemName, so setItemName changes it.
        return itemName;
    }

    public String getInfoType() {
        // Reads count, which is a String, so any text stored with setCount comes back unchanged.
        return count;
    }

    public String getAudiotime() {
        // Reads infoUrl, the field shared with getInfoUrl and setInfoUrl.
        return infoUrl;
    }

    public String getImageurl() {
        // Reads receiveTime, the field shared with getReceiveTime and setReceiveTime.
        return receiveTime;
    }

    public void setDeptName(String title) {
        // Writes projectName, so afterwards getProjectName returns the value passed here as title.
        this.projectName = title;
    }

    public void setReason(String siteId) {
        // Writes timeOrderBeginTime; for example, setReason("s1") makes getTimeOrderBeginTime
        // return "s1", and the value travels as the second-to-last string in the parcel.
        this.timeOrderBeginTime = siteId;
    }

    public void setNote(String readtime) {
        // Writes projectId, the last value in the parcel, so getProjectId returns what was passed
        // here.
        this.projectId = readtime;
    }
}

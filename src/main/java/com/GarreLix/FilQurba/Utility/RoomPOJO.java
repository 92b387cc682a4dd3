/*
 * Plain data holder for KeyCode, PageNO, People and RoomName, with public fields plus matching
 * getters and setters; the Integer fields stay null after the no-argument constructor used for
 * serialization.
 */
package com.GarreLix.FilQurba.Utility;

public class RoomPOJO {

public String KeyCode;
public Integer PageNO;
public Integer People;
public String RoomName;

public RoomPOJO(String keyCode, Integer pageNO, Integer people, String roomName) {
super();
this.KeyCode = keyCode;
this.PageNO = pageNO;
this.People = people;
this.RoomName = roomName;
}

/**
* No args constructor for use in serialization
* 
*/
public RoomPOJO() {
}

public String getKeyCode() {
return KeyCode;
}

public void setKeyCode(String keyCode) {
this.KeyCode = keyCode;
}

public Integer getPageNO() {
return PageNO;

}

public void setPageNO(Integer pageNO) {
this.PageNO = pageNO;
}

public Integer getPeople() {
return People;
}

public void setPeople(Integer people) {
this.People = people;
}

public String getRoomName() {
return RoomName;
}

public void setRoomName(String roomName) {
this.RoomName = roomName;
}

}

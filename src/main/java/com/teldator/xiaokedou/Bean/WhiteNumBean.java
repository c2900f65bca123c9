package com.teldator.xiaokedou.Bean;

/**
 * /user/getcard type white: the card's white list, data [{c_Name, c_Phone}] in slot order, the
 * shape of the family numbers.
 */
public class WhiteNumBean extends FamNumBean {
}

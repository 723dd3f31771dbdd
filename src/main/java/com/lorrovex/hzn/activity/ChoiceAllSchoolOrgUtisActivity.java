/*
 * Reuses the organization and person picker, but loads the tree of the school passed as the
 * "infor" extra instead of the user's own school.
 */
package com.lorrovex.hzn.activity;

import com.lorrovex.hzn.genBean.EnterpriseInfor;

/** 选择某个学校（"infor"，EnterpriseInfor）的组织或人员；其他参数和结果同 ChoiceOrgUtisActivity */
public class ChoiceAllSchoolOrgUtisActivity extends ChoiceOrgUtisActivity {

    @Override
    protected String school() {
        EnterpriseInfor infor = getIntent().getParcelableExtra("infor");
        return infor.getEnterpriseNO();
    }
}

package com.lorrovex.hzn.ui.extension

/**
 * 选择的范围：全部、老师、学生、部门、老师和学生
 */
enum class IOrgType {
    ALL, TEACHER, STUDENT, GROUP, TEACHER_AND_STUDENT
}
